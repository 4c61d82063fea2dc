/*
 * Checks the employer's applicant-review screen against the stub server. The test makes an
 * employer with two posts and three workers through resume. Two of them apply over HTTP to the
 * first post and one to the second. Both employer tips are marked as seen before sign-in, so no
 * overlay covers the screens. The test then hires and rejects through row ticks and the reason
 * dialog, and sends a notice from the hired tab. It checks the list's group and child counts and
 * the messages the server stored.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obnonix.util.PublicStatic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The employer reviews the applications grouped by post, hires or rejects with a reason, messages the hired. */
public class ApplicantsTest extends WorkerTest {

	/** Ticks the applicant's row in the expanded list. */
	private void tick(ExpandableListView elv, String name, int check) {
		// Idles so rows are laid out, then scans only the rows now on screen. The check id chooses
		// which name field is read, the review tab's or the hired tab's. A row matches when that
		// field reads 报名人姓名： followed by the name.
		idle();
		for (int i = 0; i < elv.getChildCount(); i++) {
			TextView xm = (TextView) elv.getChildAt(i).findViewById(check == R.id.iv_adapter_fragment_zgrenyuanguanli_shenhe_xuanze
					? R.id.tv_adapter_fragment_zgrenyuanguanli_shenhe_xm : R.id.tv_adapter_fragment_zgrenyuanguanli_luyong_xm);
			if (xm != null && xm.getText().toString().equals("报名人姓名：" + name)) {
				assertTrue(elv.getChildAt(i).findViewById(check).performClick());
				return;
			}
		}
		throw new AssertionError("no row of " + name);
	}

	/** Whether the user has a message whose text contains the words. */
	private boolean told(String phone, String words) {
		// Matches against the string form of everything the server holds for that phone.
		return server().messages(phone).toString().contains(words);
	}

	/** Types into the open reason/notice dialog and sends it. */
	private void answer(String text) {
		// Acts on the latest dialog, which must be the one the last button opened.
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.et_dialog_zgrenyuanguanli)).setText(text);
		d.findViewById(R.id.bn_dialog_zgrenyuanguanli).performClick();
	}

	@Test
	public void hireOrRejectWithAReasonThenMessageTheHired() throws Exception {
		// a and b are the post ids that the application endpoint takes as ZGMessageId.
		String boss = account(PWD), a = post(boss, "招电工甲", "黑龙江省 鸡西市 鸡冠区", 200, 3), b = post(boss, "招电工乙", "黑龙江省 鸡西市 鸡冠区", 200, 3);
		final String w1 = resume("孙一"), w2 = resume("孙二"), w3 = resume("孙三");
		api(w1, PWD, PublicStatic.BAOMINGXINXI, "ZGMessageId", a);
		api(w2, PWD, PublicStatic.BAOMINGXINXI, "ZGMessageId", a);
		api(w3, PWD, PublicStatic.BAOMINGXINXI, "ZGMessageId", b);
		android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("XINSHOUYINDAO", 0).edit();
		e.putBoolean("xinshouzhiyin_zhaogongduanshouye", true).putBoolean("xinshouzhiyin_zhaogongmyfragment", true).commit();
		Activity main = signIn("招工", boss, PWD);
		click(main, R.id.ll_zgmain_grzx);
		click(main, R.id.tv_fragment_zhaogongmy_renyuanguanli);
		Activity people = next(main);
		final ExpandableListView review = (ExpandableListView) people.findViewById(R.id.elv_fragment_zgrenyuanguanli_shenhe);
		waitFor("two posts", () -> review.getExpandableListAdapter().getGroupCount() == 2);
		// Tapping a group header expands that group; group 1 is the second post listed.
		row(review, review.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1))); // opens the other post's group
		assertEquals("招电工乙", text(people, R.id.tv_adapterg_fragment_zgrenyuanguanli_shenhe_title));
		pullUpPastTheEnd(review, "没有更多数据了");

		click(people, R.id.bn_fragment_zgrenyuanguanli_shenhe_luyong);
		// With nothing ticked, hiring only shows a toast.
		assertEquals("请至少选择一项", toast());
		tick(review, "孙一", R.id.iv_adapter_fragment_zgrenyuanguanli_shenhe_xuanze);
		pullDown(review); // a reload forgets the ticks
		waitFor("two posts again", () -> review.getExpandableListAdapter().getGroupCount() == 2);
		// Cleared so that the next assertion must see a new toast, not the earlier one.
		ShadowToast.reset();
		click(people, R.id.bn_fragment_zgrenyuanguanli_shenhe_luyong);
		assertEquals("请至少选择一项", toast());
		row(review, review.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1))); // the reload opened the first only
		tick(review, "孙一", R.id.iv_adapter_fragment_zgrenyuanguanli_shenhe_xuanze);
		click(people, R.id.bn_fragment_zgrenyuanguanli_shenhe_luyong);
		// Waits until group 1 holds a single applicant, which shows the hire was applied.
		waitFor("hired", () -> review.getExpandableListAdapter().getChildrenCount(1) == 1);
		assertTrue(told(w1, "《招电工甲》已录用您"));
		tick(review, "孙二", R.id.iv_adapter_fragment_zgrenyuanguanli_shenhe_xuanze);
		click(people, R.id.bn_fragment_zgrenyuanguanli_shenhe_bohui);
		answer("人已招满");
		waitFor("rejected", () -> review.getExpandableListAdapter().getGroupCount() == 1); // only 孙三's post is left
		assertTrue(told(w2, "《招电工甲》未通过审核：人已招满"));
		assertEquals("提交成功！", toast());

		// Switches to the hired tab, whose list is read separately below.
		click(people, R.id.tv_zgrenyuanguanli_luyong);
		final ExpandableListView hired = (ExpandableListView) people.findViewById(R.id.elv_fragment_zgrenyuanguanli_luyong);
		waitFor("the hired", () -> hired.getExpandableListAdapter().getGroupCount() == 1
				&& hired.getExpandableListAdapter().getChildrenCount(0) == 1);
		tick(hired, "孙一", R.id.iv_adapter_fragment_zgrenyuanguanli_luyong_xuanze);
		click(people, R.id.bn_fragment_zgrenyuanguanli_luyong_qunfagaozhi);
		answer("明早七点到工地");
		waitFor("the notice", () -> "发送成功".equals(toast()));
		assertTrue(told(w1, "明早七点到工地"));
		// Only the ticked 孙一 gets the notice; 孙三 was never hired.
		assertFalse(told(w3, "明早七点到工地"));
	}
}
