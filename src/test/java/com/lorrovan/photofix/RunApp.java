package com.lorrovan.photofix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, on the tests' phone-sized screen, and saves a picture
 * of its window under target/. Run only on request: mvn -q test -Dtest=RunApp [-Dpicture=FILE]
 * [-Dactivity=com.lorrovan.crosspromote.HouseApps]
 */
public class RunApp extends TestSupport {

	@Test
	public void run() throws Exception {
		// The launcher's entry, as Android finds it in the manifest, unless another is asked for.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		String activityName = System.getProperty("activity", "");
		if (!activityName.isEmpty()) {
			intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName);
		}
		String picture = System.getProperty("picture", "");
		if (!picture.isEmpty()) {
			intent.setAction(Intent.ACTION_VIEW).setDataAndType(
					Uri.fromFile(new File(picture).getAbsoluteFile()), "image/*");
		}
		Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();

		// Lets network answers and posted work reach the screen.
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
			idle();
			Thread.sleep(10);
		}

		View window = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		File out = new File("target", activityClass.getSimpleName() + ".png").getAbsoluteFile();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Screen saved to " + out);
	}
}
