package com.obnonix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnonix.util.PublicStatic;
import com.obnonix.view.PullResfreshView;
import com.obnonix.view.ShowTipsView;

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
		send(PublicStatic.ZHUCE, null, "ShouJiHao", phone, "MiMa", password, "YaoQingMa", "");
		return phone;
	}

	/** Signs in over HTTP as the user, then posts the form (name, value, …) to url; returns the answer. */
	protected String api(String phone, String password, String url, String... form) throws Exception {
		HttpURLConnection c = send(url, cookie(phone, password), form);
		try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
			return in.useDelimiter("\\A").hasNext() ? in.next() : "";
		}
	}

	/** Signs in over HTTP as the user; returns the session cookie the server set. */
	protected String cookie(String phone, String password) throws Exception {
		return send(PublicStatic.DENGLU, null, "ShouJiHao", phone, "MiMa", password).getHeaderField("Set-Cookie");
	}

	private HttpURLConnection send(String url, String cookie, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2)
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(java.net.URLEncoder.encode(form[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		if (cookie != null) c.setRequestProperty("Cookie", cookie);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		assertTrue(url + " answered " + c.getResponseCode(), c.getResponseCode() == 200);
		return c;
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

	/**
	 * Signs in as one who has seen the named first-run tips (XINSHOUYINDAO keys without their "xinshouzhiyin_")
	 * and, unless city is null, chose the city "省 市" before.
	 */
	protected Activity returning(String role, String phone, String password, String city, String... tipsSeen) throws Exception {
		SharedPreferences.Editor tips = RuntimeEnvironment.getApplication().getSharedPreferences("XINSHOUYINDAO", 0).edit();
		for (String t : tipsSeen)
			tips.putBoolean("xinshouzhiyin_" + t, true);
		tips.commit();
		if (city != null)
			prefs().edit().putString("Province", city.split(" ")[0]).putString("City", city.split(" ")[1]).commit();
		return signIn(role, phone, password);
	}

	/** Clicks the row at the given position of a laid-out list or grid, as a tap on it does. */
	protected void row(AdapterView<?> list, int position) {
		idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue("no row " + position, row != null && list.performItemClick(row, position, list.getItemIdAtPosition(position)));
	}

	/** Presses the button of the first-run tip shown over the activity; returns the button's text. */
	protected String tip(Activity activity) {
		idle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		for (int i = decor.getChildCount() - 1; i >= 0; i--) {
			if (decor.getChildAt(i) instanceof ShowTipsView) {
				Button button = (Button) ((ViewGroup) decor.getChildAt(i)).getChildAt(0);
				assertTrue(button.performClick());
				idle();
				return button.getText().toString();
			}
		}
		throw new AssertionError("no tip shown");
	}

	/** Hands the result of a finished activity back to the one that started it for a result, as the system would. */
	protected void result(Activity to, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		idle();
	}

	/** An account whose employer data (name, sex, address, phone, WeChat) is complete on the server; returns the phone. */
	protected String certified(String password) throws Exception {
		String phone = account(password);
		api(phone, password, PublicStatic.WANSHANGERENXINXI, "XingMing", "张工", "XingBie", "男", "SuoZaiDiZhi",
				"黑龙江省哈尔滨市南岗区中山路1号", "LianXiFangShi", phone, "WeiXinHao", "zg" + phone);
		return phone;
	}

	/** Pulls the list up at its end, as a finger does, to load the next page. */
	protected void pullUp(ListView lv) {
		lv.setSelection(lv.getCount() - 1);
		drag(lv, -1);
	}

	/** Pulls the list down at its top, as a finger does, to load it again from the first page. */
	protected void pullDown(ListView lv) {
		lv.setSelection(0);
		drag(lv, 1);
	}

	/** Drags a finger over the list's PullResfreshView: down from its top (way 1) or up from its bottom (way -1). */
	private void drag(ListView lv, int way) {
		idle();
		PullResfreshView pv = (PullResfreshView) lv.getParent();
		long t = SystemClock.uptimeMillis();
		int y = way > 0 ? 5 : pv.getHeight() - 5;
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, y }, { MotionEvent.ACTION_MOVE, y + way * 30 },
				{ MotionEvent.ACTION_MOVE, y + way * 250 }, { MotionEvent.ACTION_UP, y + way * 250 } })
			assertTrue(pv.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], pv.getWidth() / 2, e[1], 0)));
	}

	/** Pulls the list up past its last page; waits for the toast that says there is no more. */
	protected void pullUpPastTheEnd(ListView lv, final String said) throws Exception {
		ShadowToast.reset();
		pullUp(lv);
		waitFor(said, () -> said.equals(toast()));
	}
}
