/*
 * Starts SplashActivity under AppRunner and checks both ways it can go. With no stored credentials
 * it shows the two role buttons, each of which writes its role under chosesonrole and opens
 * LoginActivity. With stored credentials it signs in by itself: a wrong password leaves the splash
 * open with the server's message, and the right one finishes it, starts ZhaogongMainActivity once
 * and starts the push service.
 */
package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obnonix.servce.MessageNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(AppRunner.class)
public class SplashTest extends AppTest {
	@Test
	public void firstRunShowsBothRolesAndEachOpensSignIn() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.bn_splash_zhaogong).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.bn_splash_zhaohuo).getVisibility());

		splash.findViewById(R.id.bn_splash_zhaohuo).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The role is stored before sign-in, under the same key the automatic sign-in test writes.
		assertEquals("找活", prefs().getString("chosesonrole", ""));

		// Both buttons stay on the splash, so the second click shows the other role overwriting
		// the first.
		splash.findViewById(R.id.bn_splash_zhaogong).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals("招工", prefs().getString("chosesonrole", ""));
	}

	@Test
	public void storedCredentialsSignInByThemselves() throws Exception {
		String phone = account("abc123");
		// a stale password: the server's message, and the role buttons to start over
		prefs().edit().putString("telphone", phone).putString("psd", "old123").putString("chosesonrole", "招工").commit();
		// Built after the preferences are written, since the splash signs in from them on start.
		final SplashActivity stale = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor("the role buttons", new Callable<Boolean>() {
			public Boolean call() {
				return stale.findViewById(R.id.bn_splash_zhaogong).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("手机号或密码错误", toast());
		assertFalse(stale.isFinishing());

		prefs().edit().putString("psd", "abc123").commit();
		// the splash reuses the started Intent for the push service, so the start is caught as it happens
		Instrumentation.ActivityMonitor main = InstrumentationRegistry.getInstrumentation()
				.addMonitor(ZhaogongMainActivity.class.getName(), null, false);
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor("auto sign-in", new Callable<Boolean>() {
			public Boolean call() {
				return splash.isFinishing();
			}
		});
		// One hit: the stored role 招工 leads to the employer's main screen, started once.
		assertEquals(1, main.getHits());
		assertEquals(MessageNotification.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// The device stores the server's id for this account under "Id".
		assertEquals(server().user(phone).get("Id").getAsString(), prefs().getString("Id", ""));
	}
}
