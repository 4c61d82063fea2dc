package com.obnonix;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** What every screen test shares: the app's stored preferences and waiting for the request threads. */
public abstract class AppTest {
	protected SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0);
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
