/*
 * Runs the app's launch path under Robolectric with native graphics, so views really draw pixels.
 * It starts the test server, builds LogoActivity with the launcher Intent, and advances the main
 * looper 3 seconds so the logo screen's delayed start fires. It then builds whatever activity was
 * started and saves a 480x800 PNG of each screen.
 */
package com.lanmeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.lanmeno.activity.LogoActivity;
import com.lanmeno.server.StandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the stand-in server, launches LogoActivity as the launcher does, follows it to
 * the login home and writes a screenshot of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandIn.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity logo = Robolectric.buildActivity(LogoActivity.class, launcher).setup().get();
		screenshot(logo, "1-logo");
		// idleFor runs every task posted within 3 seconds of looper time. The logo screen's next
		// activity must be started within that span, or getNextStartedActivity returns null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(logo).getNextStartedActivity();
		// The class is read from the Intent instead of being named, so the run follows whichever
		// screen the logo chose.
		Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		screenshot(home, "2-login-home");
		// Under Robolectric the uptime comes from the simulated clock, so it shows looper time
		// rather than wall time.
		System.out.println("screens written to target/screens/ (" + SystemClock.uptimeMillis() + " ms)");
	}

	/**
	 * No real window gives the decor view a size, so it is measured and laid out at exactly
	 * 480x800 before being drawn into an ARGB_8888 bitmap. mkdirs creates the folder if it is
	 * missing, and the quality value of 100 has no effect on lossless PNG output.
	 */
	private static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
