/*
 * Drives MainActivity through its picture sources and its in-app purchase paths under Robolectric,
 * checking permission requests, started intents, dialogs, toasts and the shown bitmap. The folder
 * and camera tests answer a permission request, feed a result back to the pick or capture request,
 * and end in assertShows. The purchase tests shape billing through IInAppBillingService.Stub.owned
 * and Robolectric's bind-service hooks, and TestSupport resets the statics they touch after each
 * test.
 */
package com.lorrovan.photofix;

import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.*;
import static android.provider.MediaStore.*;
import static android.provider.MediaStore.Images.Media.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupContentProvider;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdView;
import com.lorrovan.iap.play.util.IabResult;
import java.io.OutputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseAndPickTest extends TestSupport {

	/** The gallery's media provider: a row whose DATA column holds the picture's path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set after registration to the file written by writePicture; query hands it back as the
		 * picked item's location.
		 */
		String path;
		public boolean onCreate() { return true; }
		/**
		 * Uri, projection and selection are ignored, so whatever item id the pick returns resolves
		 * to path.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {DATA});
			c.addRow(new Object[] {path});
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void folderAsksStorageThenPickedPictureShows() throws Exception {
		MainActivity a = startMain(null);
		ShadowActivity s = shadowOf(a);
		a.findViewById(R.id.FolderBtn).performClick();
		PermissionsRequest r = s.getLastRequestedPermission();
		assertEquals(123, r.requestCode);
		assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
		// Cleared so the null check after the denial sees only what that answer starts.
		s.clearNextStartedActivities();
		a.onRequestPermissionsResult(123, r.requestedPermissions, new int[] {PERMISSION_DENIED});
		assertNull(s.getNextStartedActivityForResult());
		a.onRequestPermissionsResult(123, r.requestedPermissions, new int[] {PERMISSION_GRANTED});
		IntentForResult pick = s.getNextStartedActivityForResult();
		assertEquals(101, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(EXTERNAL_CONTENT_URI, pick.intent.getData());
		// The "media" authority is the one MediaStore Uris use, so looking up item 7 lands here
		// and reads picked.png, 40x20.
		setupContentProvider(Gallery.class, "media").path = writePicture("picked.png", 40, 20).getPath();
		s.receiveResult(pick.intent, RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(EXTERNAL_CONTENT_URI, "7")));
		assertShows(a);
	}

	@Test
	public void cameraAsksCameraThenPhotoShows() throws Exception {
		MainActivity a = startMain(null);
		ShadowActivity s = shadowOf(a);
		a.findViewById(R.id.CameraBtn).performClick();
		PermissionsRequest r = s.getLastRequestedPermission();
		assertEquals(124, r.requestCode);
		assertEquals(CAMERA, r.requestedPermissions[0]);
		// Only CAMERA, the first requested permission, is checked, but every entry is answered
		// with a grant.
		a.onRequestPermissionsResult(124, r.requestedPermissions,
				new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
		IntentForResult cap = s.getNextStartedActivityForResult();
		assertEquals(102, cap.requestCode);
		assertEquals(ACTION_IMAGE_CAPTURE, cap.intent.getAction());
		Uri out = cap.intent.getParcelableExtra(EXTRA_OUTPUT);
		assertEquals("content", out.getScheme());
		assertEquals("com.lorrovan.photofix.fileprovider", out.getAuthority());
		// The camera writes its photo as JPEG through the Uri it was handed.
		Bitmap photo = BitmapFactory.decodeFile(writePicture("shot.png", 40, 20).getPath());
		try (OutputStream o = a.getContentResolver().openOutputStream(out)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 100, o);
		}
		// No result data is passed, so the photo can only reach the screen through the output Uri
		// the app chose.
		s.receiveResult(cap.intent, RESULT_OK, null);
		assertShows(a);
	}

	@Test
	public void removeAdsUnpaidIsRefusedOwnedRemovesBanner() {
		MainActivity a = startMain(null);
		a.findViewById(R.id.RemoveAdsBtn).performClick();
		// The default billing service refuses the buy with response 3, reported in this toast
		// while the banner stays.
		assertEquals("Purchase failed (response: 3:Billing Unavailable)", ShadowToast.getTextOfLatestToast());
		assertTrue(MainActivity.adContainer.getChildAt(0) instanceof AdView);
		assertFalse(ApplicationManager.isIsUserBoughInAppItem());

		// A fresh start-up reads the owned product: the banner container ends empty and the flag
		// is set.
		IInAppBillingService.Stub.owned.add(a.getString(R.string.ad_free_sku));
		startMain(null);
		assertEquals(0, MainActivity.adContainer.getChildCount());
		assertTrue(ApplicationManager.isIsUserBoughInAppItem());
	}

	@Test
	public void billingDialogsShowAndLearnMoreOpensHelp() {
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND")
				.setPackage("com.android.vending");
		// Binding now reaches a service whose isBillingSupported answers 3, so start-up shows the
		// not-supported dialog.
		shadowOf(getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "Billing"), new IInAppBillingService.Stub() {
					@Override
					public int isBillingSupported(int v, String p, String t) { return 3; }
				});
		learnMore(startMain(null), R.string.billing_not_supported_title);

		// With binding failing, start-up shows the cannot-connect dialog, and Remove Ads then
		// shows a dialog again.
		shadowOf(getApplication()).declareActionUnbindable(bind.getAction());
		MainActivity a = startMain(null);
		learnMore(a, R.string.cannot_connect_title);
		a.findViewById(R.id.RemoveAdsBtn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void iabResultMessages() {
		// A blank or null message gives just "code:description", any other is wrapped as "message
		// (response: code:description)", and codes such as -1 and 9 read "Unknown response code".
		assertEquals("8:Item not owned", new IabResult(8, " ").getMessage());
		assertEquals("-1:Unknown response code", new IabResult(-1, null).getMessage());
		assertEquals("Buy (response: 9:Unknown response code)", new IabResult(9, "Buy").getMessage());
	}

	/**
	 * The negative button must open help_url; idle lets work the click posted run before the
	 * started activity is read.
	 */
	static void learnMore(MainActivity a, int title) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(a.getString(title), shadowOf(d).getTitle().toString());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse(a.getString(R.string.help_url)), i.getData());
	}

	/**
	 * (1,1) lies inside the 4x4 red mark, and EditImageView must hold the very Bitmap instance
	 * that ApplicationManager keeps.
	 */
	static void assertShows(MainActivity a) {
		Bitmap b = ApplicationManager.getChoosedBitmap().getSourceimage();
		assertEquals(40, b.getWidth());
		assertTrue(isRed(b.getPixel(1, 1)));
		assertSame(b, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.EditImageView)).getDrawable()).getBitmap());
	}
}
