/*
 * Starts the app the way a launcher would. It starts JsonServer on a free port, points server.url
 * at it, and builds the manifest's MAIN/LAUNCHER activity through its full setup. It then lays the
 * window out at 1080 by 1920, draws it into a bitmap in native graphics mode and writes a PNG. The
 * server is stopped in finally whatever happens.
 */
package com.jalsatec.propertywork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.JsonServer;

/**
 * Starts the app as its host would: the server stand-in on a free loopback port, then the
 * manifest's launcher activity, whose screen is written to target/start-screen.png. Left out of
 * the default test run; README names the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port. The property must be set before the activity
		// makes any request.
		JsonServer server = JsonServer.start(0);
		System.setProperty("server.url", server.getUrl());
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(context.getPackageName());
			// Takes the first match; if the manifest has no launcher activity, get(0) throws.
			ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
			Activity activity = Robolectric.buildActivity(
					Class.forName(info.activityInfo.name).asSubclass(Activity.class),
					new Intent(launcher).setClassName(context, info.activityInfo.name)).setup().get();
			// Lets work that was posted during setup run before the screen is drawn.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

			View screen = activity.getWindow().getDecorView();
			screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			screen.layout(0, 0, 1080, 1920);
			Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/start-screen.png").getAbsoluteFile();
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println(info.activityInfo.name + " started; its screen: " + png);
		} finally {
			server.stop();
		}
	}
}
