/*
 * Launches the first screen with native graphics, writes the text of each visible TextView to
 * standard output, then lays the window out at 480×800 and saves it as a PNG under target. Calling
 * server first brings the stub server up before the splash contacts it.
 */
package com.obnonix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the stub server, then SplashActivity under Robolectric; prints the screen and saves a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
	@Test
	public void start() throws Exception {
		System.out.println("stub server on " + System.getProperty("obnonix.service.url"));
		server();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The half-second pause lets work the splash started off the main thread finish before the
		// looper is idled.
		Thread.sleep(500);
		idle();
		View root = splash.getWindow().getDecorView();
		System.out.println("SplashActivity shows:");
		print(root);
		// EXACTLY specs force the 480×800 size whatever the emulated display is.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/splash.png");
	}

	/**
	 * A hidden view ends the walk for its whole subtree, so texts inside an invisible or gone
	 * layout are skipped.
	 */
	private void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
