package com.obnonix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obnonix.util.PublicStatic;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;
import stubserver.TestServer;

/** What every screen test shares: the stub server, the stored preferences, typing, clicking and waiting. */
@RunWith(AppRunner.class)
public abstract class AppTest {
	private static final AtomicInteger phones = new AtomicInteger(0);

	protected StubServer server() {
		return TestServer.get();
	}

	protected SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0);
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds: request threads post their answers to it. */
	protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("waited in vain for " + what);
	}

	protected void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected void click(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the activity that the given one started last, as the system would. */
	protected Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A new mobile number no other test has used. */
	protected String newPhone() {
		return "138" + String.format("%08d", phones.incrementAndGet() % 100000000);
	}

	/** An account on the server, made through its registration endpoint; returns the phone. */
	protected String account(String password) throws Exception {
		server();
		String phone = newPhone();
		HttpURLConnection c = (HttpURLConnection) new URL(PublicStatic.ZHUCE).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("ShouJiHao=" + phone + "&MiMa=" + password + "&YaoQingMa=").getBytes("UTF-8"));
		}
		assertTrue(c.getResponseCode() == 200);
		return phone;
	}

	/** Signs in through the splash and sign-in screens in the given role; returns the opened main screen. */
	protected Activity signIn(String role, String phone, String password) throws Exception {
		server();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		click(splash, "找活".equals(role) ? R.id.bn_splash_zhaohuo : R.id.bn_splash_zhaogong);
		final Activity login = next(splash);
		type(login, R.id.et_login_telphone, phone);
		type(login, R.id.et_login_psd, password);
		click(login, R.id.bn_login);
		waitFor("sign-in", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		return next(login);
	}
}
