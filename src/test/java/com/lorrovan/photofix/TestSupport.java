package com.lorrovan.photofix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** What the app's tests share: a phone-sized screen, native pixels, pictures and waiting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class TestSupport {

	/** The app keeps its state in statics, which outlive one test's application. */
	@After
	public void clearAppState() {
		ApplicationManager.setChoosedBitmap(null);
		ApplicationManager.setIsUserBoughInAppItem(false);
		MainActivity.adContainer = null;
		IInAppBillingService.Stub.owned.clear();
	}

	/** A white PNG picture with a red 4x4 mark in its top-left corner. */
	protected static File writePicture(String name, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				bitmap.setPixel(x, y, Color.RED);
			}
		}
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	protected static boolean isRed(int color) {
		return Color.red(color) > 200 && Color.green(color) < 60 && Color.blue(color) < 60;
	}

	/** MainActivity started as the launcher starts it, or with a picture handed in by another app. */
	protected static MainActivity startMain(File picture) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (picture != null) {
			intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(picture), "image/*");
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for up to 10 s of background work. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private static long eventTime;

	/** Dispatches a touch to the view: pointer i at xy[2i], xy[2i+1]. */
	protected static void touch(View v, int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] p = new PointerProperties[n];
		PointerCoords[] c = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			(p[i] = new PointerProperties()).id = i;
			c[i] = new PointerCoords();
			c[i].x = xy[2 * i];
			c[i].y = xy[2 * i + 1];
			c[i].pressure = c[i].size = 1;
		}
		v.dispatchTouchEvent(MotionEvent.obtain(0, eventTime += 20, action, n, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}
}
