/*
 * Covers a worker applying for posts and following their own applications, all against the stub
 * server. Posts and accounts come from helper calls. Application counts are read from the server's
 * ZGSignUpNum field. The employer's decisions are made over HTTP before the worker signs in. The
 * third test also clicks through two first-run tips and pages the pending list by pulling it up.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obnonix.util.PublicStatic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The worker applies for a post and follows the applications by the employer's decision. */
public class ApplyTest extends WorkerTest {

	/**
	 * Reads the server's applicant count for the post, as a string.
	 */
	private String applicants(String title) {
		return server().post(title).get("ZGSignUpNum").getAsString();
	}

	@Test
	public void aCompleteResumeAppliesFromTheDetailOrTheSitePhotos() throws Exception {
		String boss = account(PWD);
		post(boss, "江北电工", "吉林省 吉林市 昌邑区", 200, 3);
		post(boss, "江南电工", "吉林省 吉林市 丰满区", 220, 3);
		Activity main = worker(resume("王五"), "吉林省 吉林市", TIPS);
		final Activity detail = open(main, "江北电工");
		click(detail, R.id.bn_zhaohuolistdetail_baoming);
		// Applying finishes the detail screen, so its finishing signals that the answer arrived.
		waitFor("applied", detail::isFinishing);
		assertEquals("报名成功！！！", toast());
		assertEquals("1", applicants("江北电工"));

		Activity other = open(main, "江南电工");
		// Opens the site-photos screen, whose own apply button must work the same way.
		click(other, R.id.bn_zhaohuolistdetail_kxc);
		final Activity site = next(other);
		click(site, R.id.bn_kanxianchang);
		waitFor("applied", site::isFinishing);
		assertEquals("报名成功！！！", toast());
		assertEquals("1", applicants("江南电工"));
	}

	@Test
	public void anIncompleteResumeIsOfferedTheEditorInstead() throws Exception {
		post(account(PWD), "船营电工", "吉林省 吉林市 船营区", 200, 3);
		Activity main = worker(account(PWD), "吉林省 吉林市", TIPS);
		Activity detail = open(main, "船营电工");
		click(detail, R.id.bn_zhaohuolistdetail_baoming);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bn_baoming_zhdialog_tianxie).performClick(); // 填写
		assertEquals(ZhJianLiBianjiActivity.class, next(detail).getClass());
		// Zero shows that choosing the editor sent no application.
		assertEquals("0", applicants("船营电工"));
	}

	@Test
	public void myApplicationsByTheEmployersDecisionPagedAfterTheTips() throws Exception {
		String boss = account(PWD), me = resume("赵六");
		// Thirteen posts with one application each, so the pending list needs more than one page.
		for (int i = 1; i <= 13; i++)
			api(me, PWD, PublicStatic.BAOMINGXINXI, "ZGMessageId", post(boss, "申请" + i, "黑龙江省 鸡西市 鸡冠区", 100, 3));
		// Fetches up to 20 undecided applications as the employer, to learn each one's id.
		JsonArray undecided = JsonParser.parseString(api(boss, PWD, PublicStatic.HUOQUZHAOGONGBAOMINGLIEBIAO, "IsCheckIsNull", "true", "limit", "20"))
				.getAsJsonObject().getAsJsonArray("Items");
		for (JsonElement e : undecided) {
			String title = e.getAsJsonObject().get("ZGMessage_ZhaoGongBiaoTi").getAsString(), id = e.getAsJsonObject().get("ZGBaoMingMessage_Id").getAsString();
			if (title.equals("申请1") || title.equals("申请2"))
				api(boss, PWD, PublicStatic.ZHAOGONGBAOMINGSHENHE, "Ids", id + ";", "IsTongGuo", "" + title.equals("申请1"), "WeiTongGuoYuanYin", "人满了");
		}
		Activity main = worker(me, "黑龙江省 哈尔滨市", TIPS[0], TIPS[1]);
		click(main, R.id.ll_zhmain_grzx);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the tip waits for the shown page's layout
		assertEquals("下一步", tip(main)); // 我的申请, then 切换招工端
		assertEquals("我知道了", tip(main));
		click(main, R.id.tv_fragment_zhaohuomy_wodeshenqing);
		Activity mine = next(main);
		ListView lv = (ListView) mine.findViewById(R.id.lv_fragment_wodeshenqing_xxxx);
		// Ten rows fill the first page, newest first; the pull-up adds the eleventh, 申请3.
		List<String> pending = shows(lv, 10);
		assertEquals(Arrays.asList("申请13", "申请12", "申请11"), pending.subList(0, 3));
		pullUp(lv);
		assertEquals("申请3", shows(lv, 11).get(10));
		pullUpPastTheEnd(lv, "没有更多数据了");

		click(mine, R.id.tv_zhwdsq_yitongguo);
		idle();
		// The passed tab must list 申请1, and the rejected tab 申请2.
		shows((ListView) mine.findViewById(R.id.lv_fragment_wodeshenqing_xxxx), "申请1");
		click(mine, R.id.tv_zhwdsq_beibohui);
		idle();
		shows((ListView) mine.findViewById(R.id.lv_fragment_wodeshenqing_xxxx), "申请2");
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("XINSHOUYINDAO", 0)
				.getBoolean("xinshouzhiyin_zhaohuofragment_zhaohuomyfragment_xinxin", false)); // the tips' last callback
	}
}
