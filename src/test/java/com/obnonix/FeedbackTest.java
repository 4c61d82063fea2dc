/*
 * Checks feedback sent from both the worker's and the employer's 我的 pages: text containing a
 * blocked word is refused, and one valid text is sent from each role. A platform reply is then
 * added on the server. The single 平台 conversation lists the reply and both feedback entries,
 * newest first. The feedback helper also checks the remaining-character counter and waits for the
 * form to close before reading its toast.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** Feedback from either 我的 page, with the customer-service messages. */
public class FeedbackTest extends MessageScreens {
	private void feedback(Activity main, int tab, int button, String text) throws Exception {
		click(main, tab);
		click(main, button);
		Activity form = next(main);
		assertEquals("意见反馈", text(form, R.id.tv_zixun_title));
		type(form, R.id.et_zixun, text);
		// The counter shows 100 minus the typed length; for 希望多些夜班 (6 characters) it reads
		// 还能输入94字.
		assertEquals("还能输入" + (100 - text.length()) + "字", text(form, R.id.tv_zixun_wenzi));
		click(form, R.id.bn_zixun_tijiao);
		waitFor("sent", () -> form.isFinishing());
		assertEquals("提交成功", toast());
	}

	@Test
	public void feedbackFromBothRolesGetsThePlatformsReply() throws Exception {
		String me = user("钱七", false);
		Activity main = main("找活", me);
		click(main, R.id.ll_zhmain_grzx);
		click(main, R.id.tv_fragment_zhaohuomy_yijianfankui);
		Activity form = next(main);
		type(form, R.id.et_zixun, "这里有人诈骗");
		click(form, R.id.bn_zixun_tijiao);
		// The refused form stays open, and the helper below opens a new form from the tab.
		assertEquals("您当前输入的内容含有屏挡字，请修改输入内容", toast());
		feedback(main, R.id.ll_zhmain_grzx, R.id.tv_fragment_zhaohuomy_yijianfankui, "希望多些夜班");
		main = main("招工", me);
		feedback(main, R.id.ll_zgmain_grzx, R.id.tv_fragment_zhaogongmy_yijianfankui, "希望能看地图");
		server().kefuReply(id(me), "已收到，谢谢");
		// Both feedback entries and the reply appear as a single 平台 row in the message tab.
		ListView lv = rows(messages(main), 1);
		assertEquals("平台", row(lv, 0, R.id.tv_adapter_fragment_zhmessage_title));
		tap(lv, 0);
		ListView records = list(next(main), R.id.lv_kefumessagerecord, 3);
		assertEquals("回复：已收到，谢谢", row(records, 0, R.id.tv_adapter_kefumessagerecord_xm));
		assertEquals("反馈：希望能看地图", row(records, 1, R.id.tv_adapter_kefumessagerecord_xm));
		assertEquals("钱七", row(records, 1, R.id.tv_adapter_kefumessagerecord_title));
		assertEquals("反馈：希望多些夜班", row(records, 2, R.id.tv_adapter_kefumessagerecord_xm));
		// Confirming the delete on the reply leaves two records on screen and two messages on the
		// server.
		delete(records, 0, true);
		rows(records, 2);
		assertEquals(2, server().messages(me).size());
	}
}
