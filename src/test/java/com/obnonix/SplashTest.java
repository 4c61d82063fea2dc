package com.obnonix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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
		assertEquals("找活", prefs().getString("chosesonrole", ""));

		splash.findViewById(R.id.bn_splash_zhaogong).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals("招工", prefs().getString("chosesonrole", ""));
	}
}
