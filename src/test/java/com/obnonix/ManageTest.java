/*
 * Exercises the employer's 招工管理 tab, whose four lists are open posts, closed posts, pending posts
 * and refused posts. Posts are created straight through the publish API and then approved or
 * refused on the test server, before the tab is opened. The more button switches a tab into manage
 * mode, where each row has a tick box and the action buttons apply to the ticked rows. Each action
 * is checked both in the list and in the post's server record. The rows helper waits until the
 * adapter count and the laid-out child count both match, so the tick helper can use getChildAt(0).
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obnonix.util.PublicStatic;

import org.junit.Test;

import java.time.LocalDate;
import java.util.concurrent.Callable;

/** The employer's 招工管理 tab. */
public class ManageTest extends AppTest {

	@Test
	public void closeRegistrationOpenDetailAndDelete() throws Exception {
		String phone = account("abc123");
		final Activity main = signIn("招工", phone, "abc123");
		// An approved post appears under the open-posts list.
		server().approvePost(publish(phone, "工地搬砖", "元/天"));
		click(main, R.id.ll_zgmain_gl);
		assertEquals("我知道了", tip(main)); // the tabs come once the tip is acknowledged
		ListView open = rows(main, R.id.lv_fragment_zhaogong_gl_zaizhaopin, 1);
		row(open, 0);
		final Activity detail = next(main);
		waitFor("detail", new Callable<Boolean>() {
			public Boolean call() {
				return text(detail, R.id.tv_zhaohuolistdetail_zhtitle).equals("工地搬砖");
			}
		});
		// Opening a post's detail raises its ZGReadNum on the server to 1.
		assertEquals("1", server().post("工地搬砖").get("ZGReadNum").getAsString());

		click(main, R.id.tv_fragment_zhaogonggl_more);
		click(main, R.id.bn_fragment_zhaogong_gl_zaizhaopin_jiezhi);
		// With nothing ticked, the button only shows a toast.
		assertEquals("至少选择一项才能截止报名", toast());
		tick(open, R.id.iv_adapter_fragment_zhaogong_gl_zaizhaopin_xuanze);
		click(main, R.id.bn_fragment_zhaogong_gl_zaizhaopin_jiezhi);
		rows(main, R.id.lv_fragment_zhaogong_gl_zaizhaopin, 0);
		// Once the list is empty, its placeholder layout becomes visible, and the post's status is
		// now jiezhibaoming.
		waitFor("nothing left", () -> main.findViewById(R.id.rl_temp_fragment_zhaogong_gl_zaizhaopin).getVisibility() == View.VISIBLE);
		assertEquals("jiezhibaoming", server().post("工地搬砖").get("ZhuangTai").getAsString());

		click(main, R.id.tv_fragment_zhaogonggl_jiezhibaoming);
		ListView closed = rows(main, R.id.lv_fragment_zhaogong_gl_jizhibaoming, 1);
		click(main, R.id.tv_fragment_zhaogonggl_more);
		tick(closed, R.id.iv_adapter_fragment_zhaogong_gl_jiezhibaoming_xuanze);
		click(main, R.id.bn_fragment_zhaogong_gl_jizhibaoming_delete);
		rows(main, R.id.lv_fragment_zhaogong_gl_jizhibaoming, 0);
		// Deleting from the closed list removes the post from the server altogether.
		assertNull(server().post("工地搬砖"));
	}

	@Test
	public void cancelPendingDeleteOrCorrectRefused() throws Exception {
		String phone = account("abc123");
		Activity main = signIn("招工", phone, "abc123");
		publish(phone, "商场清洁", "元/天");
		// One pending post and two refused ones, each refused with its own reason.
		server().refusePost(publish(phone, "厨房装修", "元/月"), "待遇写清楚");
		server().refusePost(publish(phone, "住家保姆", "元/天"), "重复发布");
		click(main, R.id.ll_zgmain_gl);
		// Dismisses the tip without checking its label.
		tip(main);

		click(main, R.id.tv_fragment_zhaogonggl_daishenhe);
		ListView pending = rows(main, R.id.lv_fragment_zhaogong_gl_daishenhe, 1);
		click(main, R.id.tv_fragment_zhaogonggl_more);
		tick(pending, R.id.iv_adapter_fragment_zhaogong_gl_daishenhe_xuanze);
		click(main, R.id.bn_fragment_zhaogong_gl_daishenhe_cancel);
		rows(main, R.id.lv_fragment_zhaogong_gl_daishenhe, 0);
		assertNull(server().post("商场清洁"));

		click(main, R.id.tv_fragment_zhaogonggl_weitongguo);
		ListView refused = rows(main, R.id.lv_fragment_zhaogong_gl_weitongguo, 2);
		click(main, R.id.tv_fragment_zhaogonggl_more);
		click(main, R.id.bn_fragment_zhaogong_gl_weitongguo_delete);
		assertEquals("至少选择一项才能删除", toast());
		// The refused list shows the newest post first, so ticking row 0 deletes 住家保姆.
		assertEquals("住家保姆", ((TextView) refused.getChildAt(0).findViewById(R.id.tv_adapter_fragment_zhaogong_gl_weitongguo_title)).getText().toString());
		tick(refused, R.id.iv_adapter_fragment_zhaogong_gl_weitongguo_xuanze);
		click(main, R.id.bn_fragment_zhaogong_gl_weitongguo_delete);
		rows(main, R.id.lv_fragment_zhaogong_gl_weitongguo, 1);
		assertNull(server().post("住家保姆"));

		row(refused, 0); // correct the refused post and send it again
		final Activity fb = next(main);
		// Opening the remaining refused post shows its refusal reason as a toast and prefills the
		// publish form, including the stored pay unit.
		assertEquals("驳回原因：待遇写清楚", toast());
		idle();
		assertEquals("元/月", ((Spinner) fb.findViewById(R.id.sp_zg_fabuzhaogong_daiyudanwei)).getSelectedItem());
		type(fb, R.id.et_zg_fabuzhaogong_daiyu, "4000");
		click(fb, R.id.bn_zg_fabuzhaogong_tijiaoshenhe);
		waitFor("resubmitted", new Callable<Boolean>() {
			public Boolean call() {
				return fb.isFinishing();
			}
		});
		// Resubmitting returns the post to daishenhe with the new pay and the unit unchanged.
		assertEquals("daishenhe", server().post("厨房装修").get("ZhuangTai").getAsString());
		assertEquals("4000", server().post("厨房装修").get("DaiYu").getAsString());
		assertEquals("元/月", server().post("厨房装修").get("DaiYuDanWei").getAsString());
	}

	@Test
	public void aRefreshDropsTheTicksAndAOneTradePostIsCorrected() throws Exception {
		String phone = account("abc123");
		final Activity main = signIn("招工", phone, "abc123");
		server().approvePost(publish(phone, "工地搬砖", "元/天"));
		// This post's trade string is a single id with no trailing "&".
		server().refusePost(publish(phone, "小区保洁", "元/天", "6F18E17A-6FF4-4FC7-A994-068FCC781DE7"), "写清楚");
		click(main, R.id.ll_zgmain_gl);
		tip(main);
		ListView open = rows(main, R.id.lv_fragment_zhaogong_gl_zaizhaopin, 1);
		click(main, R.id.tv_fragment_zhaogonggl_more);
		tick(open, R.id.iv_adapter_fragment_zhaogong_gl_zaizhaopin_xuanze);
		server().approvePost(publish(phone, "商场清洁", "元/天"));
		// A pull-down refresh reloads the list with the new post and clears the earlier tick.
		pullDown(open);
		rows(main, R.id.lv_fragment_zhaogong_gl_zaizhaopin, 2);
		click(main, R.id.bn_fragment_zhaogong_gl_zaizhaopin_jiezhi);
		assertEquals("至少选择一项才能截止报名", toast());
		// Since nothing is ticked after the refresh, neither post is closed, so both keep the same
		// status.
		assertEquals(server().post("工地搬砖").get("ZhuangTai"), server().post("商场清洁").get("ZhuangTai"));

		// a post stored with one trade id and no "&" shows that trade, so its correction can be sent
		click(main, R.id.tv_fragment_zhaogonggl_weitongguo);
		row(rows(main, R.id.lv_fragment_zhaogong_gl_weitongguo, 1), 0);
		final Activity fb = next(main);
		idle();
		// The single trade id still resolves to a trade name, so the form can be resubmitted.
		assertEquals("保洁", text(fb, R.id.tv_zg_fabuzhaogong_xqlx));
		click(fb, R.id.bn_zg_fabuzhaogong_tijiaoshenhe);
		waitFor("resubmitted", () -> fb.isFinishing());
		assertEquals("daishenhe", server().post("小区保洁").get("ZhuangTai").getAsString());
	}

	/** A post of the employer, sent to the server with the fields the publish screen sends; returns its Id. */
	private String publish(String phone, String title, String unit) throws Exception {
		// The default trade string is one id followed by "&".
		return publish(phone, title, unit, "531E59C2-773D-4EC5-A249-00A0D402CC53&");
	}

	/** The same with the trade ids as given. */
	private String publish(String phone, String title, String unit, String trades) throws Exception {
		// Dates are relative to today: work starts in 3 days, and registration runs from today to
		// 23:59:59 two days on.
		LocalDate today = LocalDate.now();
		api(phone, "abc123", PublicStatic.FABUXINXI, "ZhaoGongBiaoTi", title, "XuQiuLeiXing",
				trades, "ZhaoGongRenShu", "2", "XingBieYaoQiu", "男", "DaiYu", "150",
				"DaiYuDanWei", unit, "KaiGongShiJian", today.plusDays(3).toString(), "QiShiBaoMing", today.toString(),
				"JieZhiBaoMing", today.plusDays(2) + " 23:59:59", "GongZuoDiDian", "中山路1号", "ZhaoGongMiaoShu", "搬运",
				"LianXiRen", "张工", "LianXiDianHua", "13800000000", "BaoMingZiXun", "报名咨询", "ZGAddressProvince",
				"黑龙江省", "ZGAddressCity", "哈尔滨市", "ZGAddressArea", "南岗区");
		// Posts are looked up by title, so the titles differ within each test.
		return server().post(title).get("Id").getAsString();
	}

	/** Waits until the list shows that many rows; returns it. */
	private ListView rows(final Activity main, final int id, final int count) throws Exception {
		waitFor(count + " rows", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) main.findViewById(id);
				// The list may not be inflated yet; when count is above 0, the child count must
				// also match, so the rows are laid out before they are ticked.
				return list != null && list.getAdapter().getCount() == count && (count == 0 || list.getChildCount() == count);
			}
		});
		return (ListView) main.findViewById(id);
	}

	/** Ticks the first row in the tab's manage mode. */
	private void tick(ListView list, int id) {
		idle();
		// idle lets the manage-mode tick boxes lay out; View.performClick returns true only when a
		// click listener ran.
		assertTrue(list.getChildAt(0).findViewById(id).performClick());
	}
}
