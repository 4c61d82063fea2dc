/*
 * Drives the employer role through Robolectric from a fresh account: it dismisses the first-run
 * tips, fills and submits the certification form, and later picks an avatar. Each step is checked
 * both on screen and against the user record the test server stores. The certification test
 * depends on its order of steps, because the 招工 button shows a prompt dialog before certification
 * and starts the publish screen after it. waitFor and waitForDialog poll until asynchronous
 * loading or saving has finished, so the assertions that follow see completed results.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The employer's certification and avatar. */
public class EmployerTest extends AppTest {

	@Test
	public void certifyThenPublishOpens() throws Exception {
		String phone = account("abc123");
		Activity main = signIn("招工", phone, "abc123");
		// the home page's three first-run tips, chained through their buttons
		assertEquals("下一步", tip(main));
		assertEquals("下一步", tip(main));
		assertEquals("我知道了", tip(main));
		// Confirms that dismissing the last tip is persisted in the XINSHOUYINDAO preferences,
		// opened with mode 0 (private).
		assertTrue(main.getSharedPreferences("XINSHOUYINDAO", 0).getBoolean("xinshouzhiyin_zhaogongduanshouye", false));
		assertEquals("(未认证)", text(main, R.id.bn_fragment_zgmain_renzhengwenzi));

		// Before certification, 招工 opens a prompt dialog; its shaodeng button leads on to the
		// certification screen.
		click(main, R.id.tv_fragment_zgmain_zhaogong);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bn_baoming_zhdialog_shaodeng).performClick();
		final Activity rz = next(main);
		// Lets the form's initial load and its progress dialog finish before any field is typed
		// into.
		waitForDialog();
		type(rz, R.id.et_zhaogongrenzheng_xm, "张工");
		click(rz, R.id.tv_zhaogongrenzheng_sex);
		// Row 1 of the sex choice list is expected to be 女, as the next assertion checks.
		row((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_dialog_fabuzhaogong), 1);
		assertEquals("女", text(rz, R.id.tv_zhaogongrenzheng_sex));
		click(rz, R.id.tv_zhaogongrenzheng_dingwei);
		idle();
		// No obnonix.location properties are set in this test, so the located address is expected
		// to begin with 黑龙江省哈尔滨市.
		assertTrue(text(rz, R.id.et_zhaogongrenzheng_szdz).startsWith("黑龙江省哈尔滨市"));
		type(rz, R.id.et_zhaogongrenzheng_wxh, "zg01");
		type(rz, R.id.et_zhaogongrenzheng_lxfs, "1380000");
		click(rz, R.id.bn_zhaogongrenzheng);
		// A seven-digit contact number is refused with a toast before anything is saved, so the
		// server's XingMing is still empty.
		assertEquals("您所输入的手机号格式不正确！", toast());
		assertEquals("", server().user(phone).get("XingMing").getAsString());

		type(rz, R.id.et_zhaogongrenzheng_lxfs, phone);
		click(rz, R.id.bn_zhaogongrenzheng);
		// The submission is asynchronous; the form finishing itself marks its completion.
		waitFor("certified", new Callable<Boolean>() {
			public Boolean call() {
				return rz.isFinishing();
			}
		});
		assertEquals("提交认证成功！！！", toast());
		assertEquals("张工", server().user(phone).get("XingMing").getAsString());
		assertTrue(server().user(phone).get("AddressDetail").getAsString().startsWith("黑龙江省哈尔滨市"));
		// The main screen's label turns to 已认证 without the screen being reopened.
		assertEquals("(已认证)", text(main, R.id.bn_fragment_zgmain_renzhengwenzi));

		click(main, R.id.tv_fragment_zgmain_zhaogong);
		// After certification, 招工 starts the publish activity directly; the shadow's next started
		// intent shows which class was started.
		assertEquals(Zhaogong_FaBuZhaoGongActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// the certification screen now loads the user's own data
		click(main, R.id.rl_fragment_zgmain_renzheng);
		Activity again = next(main);
		waitForDialog();
		// On a second visit, the certification form is filled from the stored user record.
		assertEquals("张工", text(again, R.id.et_zhaogongrenzheng_xm));
		assertEquals(phone, ((EditText) again.findViewById(R.id.et_zhaogongrenzheng_lxfs)).getText().toString());
	}

	@Test
	public void avatarIsSavedAndShown() throws Exception {
		// Starts from an already certified account rather than a plain one.
		String phone = certified("abc123");
		Activity main = signIn("招工", phone, "abc123");
		click(main, R.id.ll_zgmain_grzx);
		ImageView avatar = (ImageView) main.findViewById(R.id.iv_fragment_zhaogongmy_touxiang);
		avatar.performLongClick();
		Activity pick = next(main);
		click(pick, R.id.iv_zh_touxiangxuanze_back);
		assertEquals("请选择一个头像", toast());
		// Leaving without a choice shows a toast and keeps the picker open.
		assertFalse(pick.isFinishing());

		// Grid position 3 is expected to be the avatar named type_mu, which is what the later
		// checks compare against.
		row((GridView) pick.findViewById(R.id.gv_zh_touxiangxuanze), 3);
		// Hands the picker's result back to the main screen.
		result(main, pick);
		waitFor("avatar saved", new Callable<Boolean>() {
			public Boolean call() {
				return "type_mu".equals(prefs().getString("HeadPortraitUrl", ""));
			}
		});
		assertEquals("保存信息成功", toast());
		assertEquals("type_mu", server().user(phone).get("HeadPortraitUrl").getAsString());
		// The shown drawable is built from R.drawable.type_mu, so the saved name maps back to a
		// drawable resource.
		assertEquals(R.drawable.type_mu, shadowOf(avatar.getDrawable()).getCreatedFromResId());
	}

	/** Waits until the screen's progress dialog is gone. */
	private void waitForDialog() throws Exception {
		waitFor("loading", new Callable<Boolean>() {
			public Boolean call() {
				// Relies on the progress dialog being the most recently shown dialog, since
				// ShadowDialog.getLatestDialog only tracks the latest one.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}
}
