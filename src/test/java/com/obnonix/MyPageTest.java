/*
 * Drives the employer's personal page through the AppTest helpers, each test signing an account
 * from account("abc123") in with the 招工 role and opening the page through myPage. changePassword
 * tries a wrong old password, a badly formed new one and a lapsed session, then makes a change
 * that succeeds, and checks the toast each time and the password on the device and on the server
 * at the end. The other two tests end by checking what the app leaves behind: emptied preferences,
 * a killed process, or a restart intent with its role.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.obnonix.util.PublicStatic;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.concurrent.Callable;

/** The employer's 我的 page: change password, about us, clear cache, log out, switch role. */
public class MyPageTest extends AppTest {

	/** Process.killProcess as on a device: nothing after it runs (the code calls System.exit next). */
	@Implements(Process.class)
	public static class EndingProcess extends ShadowProcess {
		/**
		 * Unchecked, so it passes up through the click handler to the test's catch block without
		 * any throws clause.
		 */
		static class Ended extends RuntimeException {
		}

		@Implementation
		protected static void killProcess(int pid) {
			// The parent shadow records the kill before the throw, so its kill bookkeeping stays
			// as in the default shadow.
			ShadowProcess.killProcess(pid);
			throw new Ended();
		}
	}

	/**
	 * Returns main itself rather than a new activity: the page opens inside it from its tab, so
	 * later clicks on the page's rows go to main.
	 */
	private Activity myPage(String phone) throws Exception {
		Activity main = signIn("招工", phone, "abc123");
		click(main, R.id.ll_zgmain_grzx);
		return main;
	}

	@Test
	public void changePassword() throws Exception {
		String phone = account("abc123");
		Activity main = myPage(phone);
		click(main, R.id.tv_fragment_zhaogongmy_xiugaimima);
		final Activity change = next(main);
		type(change, R.id.et_zhxiugaimm_shuoldrumm, "abc124");
		type(change, R.id.et_zhxiugaimm_shurunewxmm, "new789");
		type(change, R.id.et_zhxiugaimm_shuruconfirmxmm, "new789");
		click(change, R.id.bn_zhxiugaimm);
		// A rejected attempt leaves the form open, so the next case retypes the same fields
		// instead of reopening the screen.
		assertEquals("原密码错误！", toast());

		type(change, R.id.et_zhxiugaimm_shuoldrumm, "abc123");
		type(change, R.id.et_zhxiugaimm_shurunewxmm, "ab12");
		type(change, R.id.et_zhxiugaimm_shuruconfirmxmm, "ab12");
		click(change, R.id.bn_zhxiugaimm);
		assertEquals("输入的密码格式错误,密码格式：由字母和数字组成6-8位", toast());
		assertFalse(change.isFinishing());

		// Kept so the session can be put back; the successful change below needs it.
		String session = prefs().getString("Cookies", "");
		prefs().edit().putString("Cookies", "").commit(); // a lapsed session: the server answers 401
		type(change, R.id.et_zhxiugaimm_shurunewxmm, "new789");
		type(change, R.id.et_zhxiugaimm_shuruconfirmxmm, "new789");
		click(change, R.id.bn_zhxiugaimm);
		// waitFor is used because this answer comes from the server, while the format check above
		// toasts at once.
		waitFor("the failure", () -> "密码修改失败".equals(toast()));
		prefs().edit().putString("Cookies", session).commit();

		type(change, R.id.et_zhxiugaimm_shurunewxmm, "new789");
		type(change, R.id.et_zhxiugaimm_shuruconfirmxmm, "new789");
		click(change, R.id.bn_zhxiugaimm);
		waitFor("the change", new Callable<Boolean>() {
			public Boolean call() {
				return change.isFinishing();
			}
		});
		assertEquals("密码修改成功！", toast());
		// The device stores the new password under "psd", the key the splash reads for automatic
		// sign-in.
		assertEquals("new789", prefs().getString("psd", ""));
		api(phone, "new789", PublicStatic.JIAZAIGERENXINXI); // the server signs in with the new one
	}

	@Test
	public void aboutUsClearCacheAndLogOut() throws Exception {
		Activity main = myPage(account("abc123"));
		click(main, R.id.tv_fragment_zhaogongmy_guanyuwomen);
		assertEquals(AboutUsActivity.class, next(main).getClass());

		// A file placed in the cache directory; its removal is how the test sees that the cache
		// was cleared.
		File cached = new File(main.getCacheDir(), "image");
		assertTrue(cached.createNewFile());
		click(main, R.id.tv_fragment_zhaogongmy_qingchuhuancun);
		// Runs pending main-looper work so the clearing and its toast are done before the checks.
		idle();
		assertFalse(cached.exists());
		assertEquals("清除缓存成功", toast());

		click(main, R.id.tv_fragment_zhaogongmy_tuichu);
		// performClick returns true only when the button has a click listener, so the assertion
		// also shows the dialog button is wired.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bn_baoming_zhdialog_shaodeng).performClick());
		// Logging out empties the whole preference file, not just the session keys.
		assertTrue(prefs().getAll().isEmpty());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	@Config(shadows = EndingProcess.class)
	public void switchRole() throws Exception {
		Activity main = myPage(account("abc123"));
		try {
			click(main, R.id.tv_fragment_zhaogongmy_qiehuanyonghuduan);
			// Reached only if killProcess was never called, since EndingProcess throws from it.
			fail("the process goes on");
		} catch (EndingProcess.Ended expected) {
		}
		assertEquals("找活", prefs().getString("chosesonrole", ""));
		// The restart was started before the kill, so its intent is still queued after the
		// exception.
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(ZhaohuoMainActivity.class.getName(), restart.getComponent().getClassName());
		// A bitwise test, because other flags may be set on the intent too.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}
}
