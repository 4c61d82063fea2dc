/*
 * Drives the sign-in screens through Robolectric against the stub server. Each test makes its own
 * account over HTTP with a number from newPhone, then starts at the splash screen, types into
 * fields and clicks. It waits on the main looper for toasts or for the next started activity.
 * Screens chain through next, which builds the activity the current one last started. Covered are
 * a wrong then a right password, registering a taken then a fresh number, the QQ button, and the
 * SMS-code password reset with its countdown service.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obnonix.servce.DuanXinYanZhengService;
import com.obnonix.servce.MessageNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Sign in, register, QQ sign-in, forgotten password. */
public class AccountTest extends AppTest {

	/**
	 * Clicks the 找活 button for that role, the 招工 button for any other, and returns the sign-in
	 * screen it opens.
	 */
	private Activity loginForm(String role) {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		click(splash, "找活".equals(role) ? R.id.bn_splash_zhaohuo : R.id.bn_splash_zhaogong);
		return next(splash);
	}

	/**
	 * Polls through waitFor until the latest toast equals the text, failing after waitFor's
	 * thousand tries.
	 */
	private void waitForToast(final String text) throws Exception {
		waitFor(text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(toast());
			}
		});
	}

	@Test
	public void signInOpensRoleScreenAndStartsPush() throws Exception {
		String phone = account("abc123");
		Activity login = loginForm("找活");
		type(login, R.id.et_login_telphone, phone);
		type(login, R.id.et_login_psd, "abc999");
		click(login, R.id.bn_login);
		waitForToast("手机号或密码错误");
		// A wrong password only raises a toast; the sign-in screen stays open.
		assertFalse(login.isFinishing());

		Activity main = signIn("找活", phone, "abc123");
		assertEquals(ZhaohuoMainActivity.class, main.getClass());
		// Robolectric only records service starts, so the first one recorded after sign-in is
		// checked here.
		Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MessageNotification.class.getName(), push.getComponent().getClassName());
		// The user id stored in preferences must equal the id the server holds for this phone.
		assertEquals(server().user(phone).get("Id").getAsString(), prefs().getString("Id", ""));
	}

	@Test
	public void registerReturnsToFilledSignInForm() throws Exception {
		// taken already has an account; phone is a number no test has used.
		String taken = account("abc123"), phone = newPhone();
		Activity login = loginForm("招工");
		click(login, R.id.tv_login_registe);
		Activity registe = next(login);
		type(registe, R.id.et_resigte_telphone, taken);
		type(registe, R.id.et_resigte_fpsd, "abc456");
		type(registe, R.id.et_resigte_spsd, "abc456");
		click(registe, R.id.bn_registe);
		waitForToast("该手机号已注册");

		// Only the phone changes; both password fields still hold abc456.
		type(registe, R.id.et_resigte_telphone, phone);
		click(registe, R.id.bn_registe);
		waitForToast("注册成功");
		// After success the sign-in form opens already filled with the new phone and password.
		Activity form = next(registe);
		assertEquals(phone, text(form, R.id.et_login_telphone));
		assertEquals("abc456", text(form, R.id.et_login_psd));
		assertNotNull(server().user(phone));
	}

	@Test
	public void qqSignInShowsTheAnswer() throws Exception {
		Activity login = loginForm("找活");
		click(login, R.id.tv_login_qq);
		waitForToast("登录失败: 此处不支持QQ登录");
	}

	@Test
	public void forgottenPasswordBySmsCode() throws Exception {
		final String phone = account("abc123");
		Activity login = loginForm("找活");
		click(login, R.id.tv_login_forgetpsd);
		Activity sms = next(login);
		type(sms, R.id.et_duanxinyanzheng_telphone_l, phone);
		click(sms, R.id.tv_duanxinyanzheng_huoquyanzhengma);
		waitFor("the code", new Callable<Boolean>() {
			public Boolean call() {
				return server().lastCode(phone) != null;
			}
		});
		// Requesting the code starts DuanXinYanZhengService; the test builds and runs it itself,
		// since the start is only recorded.
		Intent countdown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DuanXinYanZhengService.class.getName(), countdown.getComponent().getClassName());
		Robolectric.buildService(DuanXinYanZhengService.class, countdown).create().startCommand(0, 1);
		idle();
		assertEquals("60秒后重发", text(sms, R.id.tv_duanxinyanzheng_huoquyanzhengma));
		// Moving the main looper's clock on by one second ticks the label from 60 to 59.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后重发", text(sms, R.id.tv_duanxinyanzheng_huoquyanzhengma));

		String code = server().lastCode(phone);
		// Picks a code sure to differ from the real one: 1111 when the real code is 0000, else
		// 0000.
		type(sms, R.id.et_duanxinyanzheng_telphone, code.equals("0000") ? "1111" : "0000");
		click(sms, R.id.bn_duanxinyanzheng);
		waitForToast("验证码错误");
		type(sms, R.id.et_duanxinyanzheng_telphone, code);
		click(sms, R.id.bn_duanxinyanzheng);
		final Activity xinmima = waitForNext(sms);
		type(xinmima, R.id.et_xinmima_newpsd, "new456");
		type(xinmima, R.id.et_xinmima_confpsd, "new456");
		click(xinmima, R.id.bn_xinmima);
		Activity form = waitForNext(xinmima);
		// Finishing the reset stops the countdown service.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService(); // the countdown ends
		assertEquals(DuanXinYanZhengService.class.getName(), stopped.getComponent().getClassName());
		assertEquals(phone, text(form, R.id.et_login_telphone));
		assertEquals("new456", text(form, R.id.et_login_psd));
		click(form, R.id.bn_login);
		assertEquals(ZhaohuoMainActivity.class, waitForNext(form).getClass());
	}

	/**
	 * Waits until from has started an activity, then builds and returns that activity.
	 */
	private Activity waitForNext(final Activity from) throws Exception {
		waitFor("the next screen", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return next(from);
	}
}
