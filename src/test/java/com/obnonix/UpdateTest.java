/*
 * Makes the stub server report version 2 and checks two places where the app offers the update.
 * The first binds the binder of a real DownLoadApkService built in Robolectric, so the splash can
 * reach it, accepts the offer after a stop and start of the splash, and reads the download back
 * through the install intent's content Uri. The second signs in, opens the employer's personal
 * page, waits for the update mark and checks that its row opens a new offer dialog. Each test sets
 * the server back to version 1 in finally, so later tests see no update.
 */
package com.obnonix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.obnonix.servce.DownLoadApkService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.util.concurrent.Callable;

/** A newer version on the server is offered, downloaded by DownLoadApkService and handed to the installer. */
public class UpdateTest extends AppTest {
	@Test
	public void splashOffersUpdateAndDownloadServiceHandsTheFileToTheInstaller() throws Exception {
		// Any bytes serve as the package; they are only compared after the download.
		byte[] apk = "a newer app".getBytes("UTF-8");
		server().setVersion(2, apk);
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent bind = new Intent(app, DownLoadApkService.class);
			// Robolectric does not bind services by itself; this maps the service's component to
			// the binder of a service built here.
			shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadApkService.class),
					Robolectric.buildService(DownLoadApkService.class, bind).create().get().onBind(bind));
			ActivityController<SplashActivity> launched = Robolectric.buildActivity(SplashActivity.class).setup();
			final SplashActivity splash = launched.get();
			waitFor("the update offer", new Callable<Boolean>() {
				public Boolean call() {
					return ShadowAlertDialog.getLatestAlertDialog() != null;
				}
			});
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本，是否现在更新", shadowOf(offer).getMessage().toString());
			launched.stop().start(); // the offer is taken after a trip away from the app
			offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			// Accepting the offer also starts the service, besides the binding set up above.
			assertEquals(DownLoadApkService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
			waitFor("the download", new Callable<Boolean>() {
				public Boolean call() {
					// The splash finishes once the download has been handed to the installer.
					return splash.isFinishing();
				}
			});
			Intent install = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// what the installer reads through the handed-on content Uri (left open: closing it needs java.io opened to reflection)
			InputStream in = app.getContentResolver().openInputStream(install.getData());
			// The bytes must match what the server served, byte for byte.
			assertArrayEquals(apk, in.readAllBytes());
		} finally {
			server().setVersion(1, new byte[0]);
		}
	}

	@Test
	public void myPageOffersUpdate() throws Exception {
		// A single byte will do, since this test never downloads.
		server().setVersion(2, new byte[1]);
		try {
			final Activity main = signIn("招工", account("abc123"), "abc123");
			click(main, R.id.ll_zgmain_grzx);
			waitFor("the update mark", new Callable<Boolean>() {
				public Boolean call() {
					return text(main, R.id.tv_fragment_zhaogongmy_banbengengxintx).equals("1");
				}
			});
			// Remembered so the check below shows the click opened a new dialog rather than
			// finding an older one.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			click(main, R.id.rl_fragment_zhaogongmy_banbengengxin);
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertNotSame(before, offer);
			assertEquals("更新", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		} finally {
			server().setVersion(1, new byte[0]);
		}
	}
}
