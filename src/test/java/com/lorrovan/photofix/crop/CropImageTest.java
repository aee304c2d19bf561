/*
 * Runs the crop round trip: Crop on MainActivity starts CropImage for a result, the test builds
 * that activity from the same intent, acts on it, then hands its result code back. The 100x50
 * picture has a 4x4 red mark at its top-left, so the result's size and corner show what was cut.
 */
package com.lorrovan.photofix.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.lorrovan.photofix.ApplicationManager;
import com.lorrovan.photofix.MainActivity;
import com.lorrovan.photofix.R;
import com.lorrovan.photofix.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CropImageTest extends TestSupport {

	/**
	 * Kept by startCrop so finishCrop answers the very request MainActivity made.
	 */
	private MainActivity main;
	private Intent cropIntent;

	/** Crop pressed on the main screen; the crop screen started as the request asks. */
	private CropImage startCrop(boolean withPicture) throws Exception {
		main = startMain(withPicture ? writePicture("crop.png", 100, 50) : null);
		main.findViewById(R.id.CropBtn).performClick();
		cropIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(CropImage.class.getName(), cropIntent.getComponent().getClassName());
		return Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
	}

	/**
	 * No result data is passed, so the cropped picture must reach the main screen another way.
	 */
	private void finishCrop(CropImage crop) {
		shadowOf(main).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
	}

	@Test
	public void framedPartReplacesThePicture() throws Exception {
		CropImage crop = startCrop(true);
		View frameView = crop.findViewById(R.id.cropView);
		// The frame starts 10% inside the fitted picture; its top-left corner goes to the view's.
		float scale = Math.min(frameView.getWidth() / 100f, frameView.getHeight() / 50f);
		// For a 700x500 view, scale is min(7, 10) = 7, the picture fills 700x350 from y = 75, and
		// the corner sits at (70, 110).
		float left = (frameView.getWidth() - 100 * scale) / 2 + 10 * scale;
		float top = (frameView.getHeight() - 50 * scale) / 2 + 5 * scale;
		touch(frameView, MotionEvent.ACTION_DOWN, left, top);
		// Dragging the corner past the picture leaves the frame from (0,0) to its old bottom-right
		// (90,45), hence 90x45, red at (0,0), none at (4,4).
		touch(frameView, MotionEvent.ACTION_MOVE, 0, 0);
		touch(frameView, MotionEvent.ACTION_UP, 0, 0);
		crop.findViewById(R.id.cropSaveBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		finishCrop(crop);

		Bitmap shown = ApplicationManager.getChoosedBitmap().getSourceimage();
		assertEquals(90, shown.getWidth());
		assertEquals(45, shown.getHeight());
		assertTrue(isRed(shown.getPixel(0, 0)));
		assertFalse(isRed(shown.getPixel(4, 4)));
	}

	@Test
	public void cancelLeavesThePicture() throws Exception {
		CropImage crop = startCrop(true);
		Bitmap before = ApplicationManager.getChoosedBitmap().getSourceimage();
		crop.findViewById(R.id.cropCancelBtn).performClick();
		assertTrue(crop.isFinishing());
		finishCrop(crop);
		assertSame(before, ApplicationManager.getChoosedBitmap().getSourceimage());
	}

	@Test
	public void cropWithoutPictureEndsAtOnce() throws Exception {
		// With nothing chosen, CropImage finishes during setup, cancelled, with a "Choose image"
		// toast.
		CropImage crop = startCrop(false);
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		assertEquals("Choose image", ShadowToast.getTextOfLatestToast());
		finishCrop(crop);
		assertNull(ApplicationManager.getChoosedBitmap());
	}
}
