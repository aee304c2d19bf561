/*
 * Robolectric tests of MainActivity that drive its buttons, touches and saves, then check toasts,
 * panels, bitmaps and image matrices. Pictures come from the shared writePicture, startMain and
 * waitFor helpers. The pixel checks expect a 40x20 picture whose top-left corner alone is red.
 * Work that finishes off the main thread, such as edits, saves and sharing, is awaited by polling
 * for the shown bitmap, a toast or a started activity.
 */
package com.lorrovan.photofix;

import static android.view.MotionEvent.*;
import static com.lorrovan.photofix.ApplicationManager.getSavefilename;
import static com.lorrovan.photofix.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.*;
import android.view.animation.RotateAnimation;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;

import java.io.*;

public class MainActivityTest extends TestSupport {

	@Test
	public void startShowsImageAreaButtonsBannerAndSendsScreenHit() {
		MainActivity activity = startMain(null);

		assertEquals(View.VISIBLE, activity.findViewById(R.id.EditImageView).getVisibility());
		assertTrue(activity.findViewById(R.id.CameraBtn).isShown());
		// No ad-free item is owned, so the banner container holds an AdView.
		assertTrue(MainActivity.adContainer.getChildAt(0) instanceof AdView);
		// The analytics screen hit is found in the "GAv4" log.
		assertTrue(ShadowLog.getLogsForTag("GAv4").stream()
				.anyMatch(log -> log.msg.contains("screen=MainActivity")));
	}

	@Test
	public void pictureHandedInShowsFittedToTheScreen() throws Exception {
		File picture = writePicture("handed.png", 40, 20);
		MainActivity activity = startMain(picture);

		// A 40x20 picture fits the screen, so it keeps its width of 40.
		assertEquals(40, ApplicationManager.getChoosedBitmap().getSourceimage().getWidth());
		assertTrue(((TouchImageView) activity.findViewById(R.id.EditImageView)).getDrawable() != null);
	}

	@Test
	public void contentUriHandedInShows() throws Exception {
		var v = new ContentValues();
		v.put(Media.DISPLAY_NAME, "c.png");
		// Writes the PNG through Robolectric's MediaStore provider, then starts the activity with
		// a VIEW intent for that content URI.
		Uri u = resolver().insert(Media.EXTERNAL_CONTENT_URI, v);
		try (var o = resolver().openOutputStream(u)) {
			java.nio.file.Files.copy(writePicture("c.png", 40, 20).toPath(), o);
		}
		assertEquals(40, shown(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, u)).setup().get()).getWidth());
	}

	@Test
	public void rotateAndFlipMoveTheMark() throws Exception {
		var a = startWithPicture();
		// Opens the More panel, which holds the edit buttons.
		click(a, MoreBtn);
		// Starting from 40x20 with the mark top-left, rotating left gives 20x40 with it
		// bottom-left (2). Rotating right returns to top-left (0), and rotating right again puts
		// it top-right (1). A vertical flip then moves it bottom-right (3), and a horizontal flip
		// moves it bottom-left (2).
		markAt(apply(a, RotateLeftBtn), 20, 40, 2);
		markAt(apply(a, RotateRightBtn), 40, 20, 0);
		markAt(apply(a, RotateRightBtn), 20, 40, 1);
		markAt(apply(a, FlipVertiBtn), 20, 40, 3);
		markAt(apply(a, FlipHoriBtn), 20, 40, 2);
		var l = shadowOf((View) a.findViewById(EditImageView)).getAnimations();
		// The three rotations each started a RotateAnimation; the flips added none.
		assertTrue(l.size() == 3 && l.stream().allMatch(x -> x instanceof RotateAnimation));
	}

	@Test
	public void panelsOneAtATimeOnlyWithPictureCloseOnTouchAndStop() throws Exception {
		MainActivity a = startMain(null);
		for (int id : new int[] {MoreBtn, SaveBtn}) {
			click(a, id);
			// With no picture, each button only toasts "Choose image" and opens no panel, giving
			// "Choose image00".
			assertEquals("Choose image00", getTextOfLatestToast() + panels(a));
		}
		a = startWithPicture();
		click(a, MoreBtn);
		assertEquals("10", panels(a));
		click(a, SaveBtn);
		assertEquals("01", panels(a));
		// A touch on the picture closes any open panel.
		touch(a.findViewById(EditImageView), ACTION_DOWN, 300, 300);
		assertEquals("00", panels(a));
		click(a, MoreBtn);
		new Instrumentation().callActivityOnStop(a);
		assertEquals("00", panels(a));
	}

	@Test
	public void pinchZoomStopsAt4AndDragPans() throws Exception {
		View v = startWithPicture().findViewById(EditImageView);
		float fit = matrixValue(v, Matrix.MSCALE_X);
		// Puts pointer index 1 into the action bits, marking the second finger.
		int two = 1 << ACTION_POINTER_INDEX_SHIFT;
		for (int r = 0; r < 3; r++) {
			touch(v, ACTION_DOWN, 300, 500);
			touch(v, ACTION_POINTER_DOWN | two, 300, 500, 500, 500);
			// Each round spreads the fingers from 200 to 760 px apart, a factor of 3.8. Three
			// rounds would far exceed 4x, so a ratio of exactly 4 shows the cap.
			for (int d = 100; d <= 380; d += 14) {
				touch(v, ACTION_MOVE, 400 - d, 500, 400 + d, 500);
			}
			touch(v, ACTION_POINTER_UP | two, 20, 500, 780, 500);
			touch(v, ACTION_UP, 20, 500);
		}
		assertEquals(4, matrixValue(v, Matrix.MSCALE_X) / fit, 1e-3);
		float x = matrixValue(v, Matrix.MTRANS_X);
		touch(v, ACTION_DOWN, 300, 500);
		touch(v, ACTION_MOVE, 350, 500);
		// A 50 px one-finger drag moves the translation by exactly 50, so no edge limit applies at
		// this zoom and position.
		assertEquals(x + 50, matrixValue(v, Matrix.MTRANS_X), 1e-3);
	}

	@Test
	public void saveToDiskWritesJpeg() throws Exception {
		save(startWithPicture(), SaveToDiskBtn, "Successfully, Saved in the location " + dir());
		// The saved name is CropTool_ followed by digits, with a .jpeg extension.
		assertTrue(getSavefilename().matches("CropTool_\\d+\\.jpeg"));
		var o = new BitmapFactory.Options();
		assertTrue(isRed(BitmapFactory.decodeFile(dir() + "/" + getSavefilename(), o).getPixel(0, 0)));
		// The source was a PNG, so the decoded MIME type shows the save re-encoded it as JPEG.
		assertEquals("image/jpeg", o.outMimeType);
	}

	@Test
	public void saveToGalleryInsertsIntoMediaStore() throws Exception {
		save(startWithPicture(), SaveToGalleryBtn, "Successfully saved in image gallery.");
		var q = resolver().query(Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		assertTrue(q.moveToFirst());
		// The first row of the media query must be the file just saved.
		assertEquals(getSavefilename(), q.getString(q.getColumnIndex(Media.DISPLAY_NAME)));
		assertTrue(isRed(BitmapFactory.decodeFile(q.getString(q.getColumnIndex(Media.DATA))).getPixel(0, 0)));
	}

	@Test
	public void galleryNotTakingTheImageSaysUnableToSave() throws Exception {
		// Registers PurchaseAndPickTest.Gallery under the "media" authority. The test expects a
		// save through it to fail.
		Robolectric.setupContentProvider(PurchaseAndPickTest.Gallery.class, "media");
		save(startWithPicture(), SaveToGalleryBtn, "Unable to save.");
	}

	// Robolectric's WallpaperManager shadow fails to load on SDK 35: ShadowWallpaper stands in
	@Test
	@Config(shadows = ShadowWallpaper.class)
	public void wallpaperCentredOnDesiredSize() throws Exception {
		save(startWithPicture(), SetAsWallpaperBtn, "Wallpaper applied.");
		Bitmap w = ShadowWallpaper.set;
		// The wallpaper takes the shadow's desired size of 100x60. The test then checks that the
		// picture's red begins at column 30 of the top row.
		assertEquals("100x60", w.getWidth() + "x" + w.getHeight());
		assertTrue(isRed(w.getPixel(30, 0)) && !isRed(w.getPixel(29, 0)));
	}

	@Test
	public void shareStartsChooserWithSavedJpeg() throws Exception {
		var a = startWithPicture();
		click(a, ShareBtn);
		// Sharing first writes the JPEG in the background, so no chooser exists right after the
		// click.
		assertNull(shadowOf(a).peekNextStartedActivity()); // not before the JPEG is written
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent c = shadowOf(a).getNextStartedActivity();
		Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		assertEquals(Intent.ACTION_SEND + " image/jpeg", s.getAction() + " " + s.getType());
		File f = new File(dir(), getSavefilename());
		// The file shared is the saved JPEG, passed as a file Uri.
		assertEquals(Uri.fromFile(f), s.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(isRed(BitmapFactory.decodeFile(f.getPath()).getPixel(0, 0)));
	}

	@Implements(WallpaperManager.class)
	public static class ShadowWallpaper {
		/**
		 * Holds the last bitmap passed to setBitmap, for the test to inspect.
		 */
		static Bitmap set;
		/**
		 * A fixed desired size makes the wallpaper's layout predictable.
		 */
		@Implementation protected int getDesiredMinimumWidth() { return 100; }
		@Implementation protected int getDesiredMinimumHeight() { return 60; }
		@Implementation protected void setBitmap(Bitmap b) { set = b; }
	}

	static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	static String dir() {
		return Environment.getExternalStorageDirectory() + "/CroppedImage";
	}

	static MainActivity startWithPicture() throws Exception {
		return startMain(writePicture("v.png", 40, 20));
	}

	static void save(Activity a, int id, String toast) throws Exception {
		click(a, SaveBtn);
		click(a, id);
		// Saves report through toasts, so the wait ends when the expected text appears.
		waitFor(() -> toast.equals(getTextOfLatestToast()));
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static Bitmap shown(Activity a) {
		return ((BitmapDrawable) ((TouchImageView) a.findViewById(EditImageView)).getDrawable()).getBitmap();
	}

	static Bitmap apply(Activity a, int id) throws Exception {
		var b = shown(a);
		click(a, id);
		// Edits produce a new bitmap asynchronously, so the wait is for a different object to be
		// shown.
		waitFor(() -> shown(a) != b);
		return shown(a);
	}

	// only corner (0 TL, 1 TR, 2 BL, 3 BR) is red
	static void markAt(Bitmap b, int w, int h, int corner) {
		assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
		for (int i = 0; i < 4; i++) {
			// Corner i sits at x = (i % 2)(w - 1) and y = (i / 2)(h - 1); for example, i = 3 gives
			// (w-1, h-1).
			assertEquals(i == corner, isRed(b.getPixel(i % 2 * (w - 1), i / 2 * (h - 1))));
		}
	}

	// "10": More panel shown
	static String panels(Activity a) {
		// The first digit is the More panel and the second the Save panel.
		return (a.findViewById(MainSettingLayout).isShown() ? "1" : "0") + (a.findViewById(SaveSettingLayout).isShown() ? 1 : 0);
	}

	static float matrixValue(View v, int i) {
		float[] f = new float[9];
		((TouchImageView) v).getImageMatrix().getValues(f);
		// Index i uses the Matrix value constants, such as MSCALE_X or MTRANS_X.
		return f[i];
	}
}
