/*
 * Checks the message tab's lists for both roles, the application notices an employer receives, and
 * the system review messages. All data is made on the test server through MessageScreens helpers
 * before signing in. Lists load ten rows per pull. Rows are deleted by a long press and the answer
 * to the confirmation dialog, and each deletion is checked against the server's messages.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.obnonix.util.PublicStatic;

import org.junit.Test;

/** The conversation lists, the application notices and the system messages. */
public class MessageListTest extends MessageScreens {
	/**
	 * Ids of the title and subtitle text views in each message-list row.
	 */
	private static final int TITLE = R.id.tv_adapter_fragment_zhmessage_title, SUBTITLE = R.id.tv_adapter_fragment_zhmessage_subtitle;

	@Test
	public void conversationsOfBothRolesPageAndDelete() throws Exception {
		String me = user("赵六", false);
		// Twenty-one new senders each start one conversation; with the deleted-post notice this
		// makes 22 rows.
		for (int i = 0; i < 21; i++)
			send(account(PWD), me, "你好" + i);
		server().deletePost(post(me, "钢筋工", false), "信息不实");

		Activity main = main("找活", me);
		ListView lv = rows(messages(main), 10);
		// The deleted-post notice is the newest row, and tapping it opens the system message
		// record screen.
		assertEquals("招工删除消息", row(lv, 0, SUBTITLE));
		tap(lv, 0);
		assertEquals(XiTongMesaageRecordActivity.class, next(main).getClass());
		// Pages of ten: 10 rows, then 20, then all 22, with the oldest message 你好0 last.
		pullUp(lv);
		rows(lv, 20);
		pullUp(lv);
		rows(lv, 22);
		assertEquals("你好0", row(lv, 21, SUBTITLE));
		pullUpPastTheEnd(lv, "没有更多数据了");
		// Answering no keeps all 22 rows; answering yes removes the conversation locally and on
		// the server.
		delete(lv, 21, false);
		rows(lv, 22);
		delete(lv, 21, true);
		rows(lv, 21);
		assertFalse(server().messages(me).toString().contains("你好0"));

		// On the employer side, the 20 remaining conversations plus one more row give 21 rows,
		// with 你好1 now the oldest.
		lv = rows(messages(main("招工", me)), 10);
		pullUp(lv);
		rows(lv, 20);
		pullUp(lv);
		rows(lv, 21);
		assertEquals("你好1", row(lv, 20, SUBTITLE));
	}

	@Test
	public void applicationNoticesShowTheApplicantAndThePost() throws Exception {
		String boss = user("王老板", false), worker = user("张三", true);
		String gone = post(boss, "临时工", true), job = post(boss, "装卸工", true);
		api(worker, PWD, PublicStatic.BAOMINGXINXI, "ZGMessageId", gone);
		api(worker, PWD, PublicStatic.BAOMINGXINXI, "ZGMessageId", job);
		// One post is deleted after the worker has applied to both posts.
		server().deletePost(gone, "重复发布");

		Activity main = main("招工", boss);
		ListView lv = rows(messages(main), 2);
		assertEquals("报名信息", row(lv, 1, TITLE));
		tap(lv, 1);
		Activity notices = next(main);
		ListView apps = list(notices, R.id.lv_message_baomingxiangxi, 2);
		// The notice for the deleted post is row 1, and tapping it only shows a toast instead of
		// opening the applicant's detail.
		assertEquals("该条招工信息已删除", row(apps, 1, R.id.tv_adapter_messagebaomingxiangxi_title));
		tap(apps, 1);
		assertEquals("该条招工信息已删除，无法查看该条报名人员信息", toast());
		assertEquals("装卸工", row(apps, 0, R.id.tv_adapter_messagebaomingxiangxi_title));
		assertEquals("报名人姓名：张三", row(apps, 0, R.id.tv_adapter_messagebaomingxiangxi_xm));
		tap(apps, 0);
		Activity detail = next(notices);
		assertEquals("招工标题：装卸工", text(detail, R.id.tv_message_baomingdetail_00));
		assertEquals("报名人姓名：张三", text(detail, R.id.tv_message_baomingdetail_10));
		assertEquals("报名人联系方式：" + worker, text(detail, R.id.tv_message_baomingdetail_13));
	}

	@Test
	public void systemMessagesShowReviewsAndDelete() throws Exception {
		String boss = user("王老板", false);
		post(boss, "油漆工", true);
		server().refusePost(post(boss, "电焊工", false), "缺少工期");

		Activity main = main("招工", boss);
		ListView lv = rows(messages(main), 1);
		assertEquals("系统广播消息", row(lv, 0, TITLE));
		tap(lv, 0);
		ListView sys = list(next(main), R.id.lv_xitongmessagerecord, 2);
		// The refusal is the newest row and carries its reason; the approval follows it.
		assertEquals("电焊工未通过审核,驳回原因：缺少工期", row(sys, 0, R.id.tv_adapter_xitongmessagerecord_txt));
		assertEquals("油漆工已通过审核", row(sys, 1, R.id.tv_adapter_xitongmessagerecord_txt));
		// Answering no keeps both rows; answering yes removes the refusal, and only the approval
		// message stays on the server.
		delete(sys, 0, false);
		rows(sys, 2);
		delete(sys, 0, true);
		rows(sys, 1);
		assertTrue(server().messages(boss).toString().contains("油漆工"));
		assertFalse(server().messages(boss).toString().contains("缺少工期"));
	}
}
