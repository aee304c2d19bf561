/*
 * Runs the main photo screen. An image is loaded into a shared holder on ApplicationManager and
 * shown in a TouchImageView, and the user can rotate, flip, crop, share, save or set it as
 * wallpaper. Each edit replaces the holder's source bitmap off the UI thread and then redraws the
 * view from that same holder, so the view and every save, share and wallpaper path read one shared
 * bitmap. onCreate wires the rate dialog, binds views and then loads any image carried by the
 * launching intent. Long work is wrapped in StartProgress and StopProgress, and panels close
 * through hideSettingLayouts.
 */
package com.lorrovan.photofix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrovan.RateDialog;
import com.lorrovan.photofix.crop.CropImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Acts as the click listener for every button bound in bindViews, and as the TouchImageView
 * listener so that a touch on the image closes both settings panels.
 */
public class MainActivity extends IAPBaseActivity implements
		View.OnClickListener, TouchImageView.OnTouchImageListener {

	ImageButton cameraBtn;
	ImageButton folderBtn;
	ImageButton cropBtn;
	ImageButton saveBtn;
	ImageButton moreBtn;
	ImageButton shareBtn;
	ImageButton rotateLeftBtn;
	ImageButton rotateRightBtn;
	ImageButton flipVertiBtn;
	ImageButton flipHoriBtn;
	ImageButton removeAdsBtn;
	ImageButton saveToDiskBtn;
	ImageButton saveToGalleryBtn;
	ImageButton setAsWallpaperBtn;
	TouchImageView imageView;
	LinearLayout mainSettingLayout;
	LinearLayout saveSettingLayout;
	ProgressDialog progressDialog;
	WallpaperManager wallpaperManager;
	/**
	 * Static, so it outlives this instance; onDestroy clears it only while it still refers to this
	 * activity's own container view.
	 */
	public static RelativeLayout adContainer;
	protected Set<String> stringSet = new HashSet<String>();
	FrameLayout removeAdFrame;
	TextView restorePurchaseText;
	private LinearLayout linearAd;

	/**
	 * Builds a non-cancelable warning dialog from two string resources. OK only closes it, and the
	 * negative button opens the help_url resource through ACTION_VIEW. The Uri is parsed once and
	 * captured as final by the listener.
	 */
	private Dialog createDialog(int titleId, int messageId) {

		String myUrl = getString(R.string.help_url);
		Log.d("Main Activity","Help Url : "+myUrl);
		final Uri helpUri = Uri.parse(myUrl);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(R.string.learn_more,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								startActivity(new Intent(Intent.ACTION_VIEW, helpUri));
							}
						});

		return builder.create();
	}

	/**
	 * Resolves a content Uri to a file path by reading the MediaStore DATA column of the query's
	 * first row. The cursor is closed in finally even when reading fails. Exceptions reach the
	 * caller, and both call sites here wrap the call in try.
	 */
	private String getPathFromUri(Uri uri) {
		String path = "";
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		try {
			cursor.moveToFirst();
			path = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
		} finally {
			cursor.close();
		}
		return path;
	}

	/**
	 * Must run after setContentView, because every lookup reads the inflated layout. The ad
	 * container is found and handed to showAd before any button is bound.
	 */
	private void bindViews() {
		
		adContainer = (RelativeLayout)findViewById(R.id.adContainer);
	    showAd(true,adContainer);

		cameraBtn = (ImageButton) findViewById(R.id.CameraBtn);
		folderBtn = (ImageButton) findViewById(R.id.FolderBtn);
		cropBtn = (ImageButton) findViewById(R.id.CropBtn);
		saveBtn = (ImageButton) findViewById(R.id.SaveBtn);
		moreBtn = (ImageButton) findViewById(R.id.MoreBtn);
		shareBtn = (ImageButton) findViewById(R.id.ShareBtn);
		rotateLeftBtn = (ImageButton) findViewById(R.id.RotateLeftBtn);
		rotateRightBtn = (ImageButton) findViewById(R.id.RotateRightBtn);
		flipVertiBtn = (ImageButton) findViewById(R.id.FlipVertiBtn);
		flipHoriBtn = (ImageButton) findViewById(R.id.FlipHoriBtn);
		removeAdsBtn = (ImageButton) findViewById(R.id.RemoveAdsBtn);
		saveToDiskBtn = (ImageButton) findViewById(R.id.SaveToDiskBtn);
		saveToGalleryBtn = (ImageButton) findViewById(R.id.SaveToGalleryBtn);
		setAsWallpaperBtn = (ImageButton) findViewById(R.id.SetAsWallpaperBtn);
		removeAdFrame = (FrameLayout) findViewById(R.id.removeadFrame);
		restorePurchaseText= (TextView) findViewById(R.id.RestorePurchaseTxt);
		imageView = (TouchImageView) findViewById(R.id.EditImageView);
		// Caps pinch zoom at four times. Registering this activity as listener makes
		// OnTouchImageView fire on touches.
		imageView.setMaxZoom(4f);
		imageView.setListener(this);

		mainSettingLayout = (LinearLayout) findViewById(R.id.MainSettingLayout);
		// Both panels start INVISIBLE, the exact state the More and Save branches of onClick test
		// for before opening one.
		mainSettingLayout.setVisibility(View.INVISIBLE);

		saveSettingLayout = (LinearLayout) findViewById(R.id.SaveSettingLayout);
		saveSettingLayout.setVisibility(View.INVISIBLE);
		
		linearAd = (LinearLayout) findViewById(R.id.LinearAd);

		cameraBtn.setOnClickListener(this);
		folderBtn.setOnClickListener(this);
		cropBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		moreBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		rotateLeftBtn.setOnClickListener(this);
		rotateRightBtn.setOnClickListener(this);
		flipVertiBtn.setOnClickListener(this);
		flipHoriBtn.setOnClickListener(this);
		saveToDiskBtn.setOnClickListener(this);
		saveToGalleryBtn.setOnClickListener(this);
		setAsWallpaperBtn.setOnClickListener(this);
		removeAdsBtn.setOnClickListener(this);
	}

	/** Saves the current image as JPEG under /CroppedImage on external storage, then runs onSaved ***/
	private void saveImageToDisk(final Runnable onSaved) {

		// Called on the UI thread before the worker starts, so the dialog is up for the whole
		// write.
		StartProgress("Saving, Please Wait ...");

		// The write runs on a plain thread. Toasts, onSaved and StopProgress touch views, so each
		// is posted back with runOnUiThread.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					Bitmap ImageToSave = ApplicationManager
							.getChoosedBitmap().getSourceimage();

					// A null source bitmap skips the write with no toast, and onSaved does not
					// run; the finally block still stops the progress dialog. A null holder
					// instead throws here and ends in the Unable to save toast.
					if (ImageToSave != null) {

						String fullPath = Environment
								.getExternalStorageDirectory().toString()
								+ "/CroppedImage";

						File dir = new File(fullPath);

						if (!dir.exists()) {
							dir.mkdirs();
						}
						// The name comes from getSavefilename, which getImageFromPath sets once
						// per loaded image. Repeated saves of one image therefore write to the
						// same file.
						File file = new File(fullPath,
								ApplicationManager.getSavefilename());

						FileOutputStream fOut = new FileOutputStream(file);
						BufferedOutputStream bos = new BufferedOutputStream(
								fOut);
						// Quality 100 is the top JPEG setting. The inner finally closes the
						// buffered stream, and with it fOut, even if compress or flush throws.
						try {
							ImageToSave.compress(Bitmap.CompressFormat.JPEG,
									100, bos);
							bos.flush();
						} finally {
							bos.close();
						}

						// The media scan is best effort: a failure here is only printed, and the
						// save still counts as successful.
						try {
							scanFile(MainActivity.this,
									file.getAbsolutePath(), null);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// onSaved runs on the UI thread after the success toast, so share can
						// start its chooser directly.
						runOnUiThread(new Runnable() {
							public void run() {
								preferences.setPositiveVisit();
								Toast.makeText(
										MainActivity.this,
										"Successfully, Saved in the location "
												+ Environment
														.getExternalStorageDirectory()
														.toString()
												+ "/CroppedImage",
										Toast.LENGTH_SHORT).show();
								if (onSaved != null) {
									onSaved.run();
								}
							}
						});
					}
				} catch (Exception ee) {
					ee.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(MainActivity.this,
									"Unable to save.", Toast.LENGTH_SHORT)
									.show();
						}
					});

				} catch (OutOfMemoryError e) {
					// OutOfMemoryError is an Error rather than an Exception, so it needs its own
					// catch to reach the same toast.
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(MainActivity.this,
									"Unable to save.", Toast.LENGTH_SHORT)
									.show();
						}
					});

				} finally {
					// Runs on every path, including the silent null-bitmap case, so the dialog is
					// dismissed once this thread ends.
					runOnUiThread(new Runnable() {
						public void run() {
							StopProgress();
						}
					});
				}
			}
		};
		// A daemon thread does not on its own keep the JVM running.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Sets INVISIBLE rather than GONE because onClick's panel toggles check for INVISIBLE before
	 * showing a panel.
	 */
	private void hideSettingLayouts() {
		if (mainSettingLayout.getVisibility() == View.VISIBLE) {
			mainSettingLayout.setVisibility(View.INVISIBLE);
		}
		if (saveSettingLayout.getVisibility() == View.VISIBLE) {
			saveSettingLayout.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * FUNCTION FOR MEDIA SCAN
	 */
	public static void scanFile(Context context, String path, String mimeType) {

		// connect is asynchronous, so the listener keeps its own connection. The scan starts in
		// onMediaScannerConnected and onScanCompleted disconnects. The connection field is set
		// before connect so the callback finds it. A null mimeType, as saveImageToDisk passes,
		// makes the scanner use the file extension.
		MediaScanListener client = new MediaScanListener(path, mimeType);
		client.scannerConnection = new MediaScannerConnection(context, client);
		client.scannerConnection.connect();
	}

	/**
	 * Static nested class, so it keeps no reference to the activity; only the Context passed to
	 * the connection is used.
	 */
	private static final class MediaScanListener implements
			MediaScannerConnection.MediaScannerConnectionClient {

		private final String filePath;
		private final String mimeType;
		MediaScannerConnection scannerConnection;

		public MediaScanListener(String path, String mime) {
			filePath = path;
			mimeType = mime;
		}

		public void onMediaScannerConnected() {
			scannerConnection.scanFile(filePath, mimeType);
		}

		public void onScanCompleted(String path, Uri uri) {
			// Disconnects after the single requested file is scanned, ending the binding.
			scannerConnection.disconnect();
		}
	}

	/**
	 * Any touch on the image closes both panels.
	 */
	@Override
	public void OnTouchImageView() {
		hideSettingLayouts();
	}

	/**
	 * Dismisses a showing dialog first, then opens an indeterminate, non-cancelable dialog with an
	 * empty title and the given message.
	 */
	public void StartProgress(String message) {
		StopProgress();
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "", message, true, false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	/**
	 * Does nothing when no dialog exists, so every finish path can call it. The field is cleared
	 * after dismissing so the next StartProgress builds a new dialog.
	 */
	public void StopProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	/**
	 * Tries the intent data's Uri path as a file path first. If anything in that attempt throws,
	 * it falls back to the MediaStore DATA path of the same Uri. Failures there are only printed
	 * and leave the screen without a new image.
	 */
	void loadImageFromIntent() {
		try {
			Intent intent = getIntent();

			// No data means a plain launch with nothing to load, and an empty path is skipped as
			// well.
			if (intent.getData() != null
					&& intent.getData().getPath().length() > 0) {

				Log.d("Main Activity", intent.getData().getPath());
				getImageFromPath(intent.getData().getPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				Intent intent = getIntent();

				Log.d("Main Activity", "Check :"
						+ getPathFromUri(intent.getData()));

				if (getPathFromUri(intent.getData()) != null
						&& getPathFromUri(intent.getData()).length() > 0) {
					getImageFromPath(getPathFromUri(intent.getData()));
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Builds a new ImageSource from absolutePath and the screen's pixel size, makes it the shared
	 * chosen image and shows its source bitmap. It then assigns a fresh save name; for example,
	 * getTime() returning 1234 gives CropTool_1234.jpeg.
	 */
	public void getImageFromPath(String absolutePath) {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// The display size in pixels, for example 1080 by 1920, is truncated to int for
		// ImageSource.
		float width = outMetrics.widthPixels;
		float height = outMetrics.heightPixels;

		// Clears the previous holder first, so if the ImageSource constructor throws, no chosen
		// image remains.
		if (ApplicationManager.getChoosedBitmap() != null) {
			ApplicationManager.setChoosedBitmap(null);
		}
		ApplicationManager.setChoosedBitmap(new ImageSource((int) width,
				((int) height), absolutePath));
		imageView.setImageBitmap(ApplicationManager.getChoosedBitmap()
				.getSourceimage());
		// The save name is set only after the image loaded and was shown, since an earlier throw
		// skips this line.
		ApplicationManager.setSavefilename("CropTool_" + new Date().getTime()
				+ ".jpeg");

	}

	/**
	 * Results other than RESULT_OK are ignored, so a cancelled request leaves the current image.
	 * 101 resolves the returned content Uri, and 102 loads tmp.jpg from the external storage root.
	 * 202 is the request code onClick gives the crop screen; it reads no intent data and redraws
	 * from the shared holder.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 101:
				try {
					getImageFromPath(getPathFromUri(data.getData()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 102:
				hideSettingLayouts();
				try {
					File f = new File(Environment.getExternalStorageDirectory(),
							"tmp.jpg");

					if (f.exists()) {
						Log.d("Main Activity", "ImageFile exist");
					} else {
						Log.d("Main Activity", "ImageFile not exist");
					}
					// Loads even when the file is missing; any failure ends in the catch and is
					// only printed.
					getImageFromPath(f.getAbsolutePath());
					// Each branch breaks, so control never falls through into case 202.
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}

			case 202:

				if (ApplicationManager.getChoosedBitmap().getSourceimage() != null) {
					// The draw flag is switched off while the bitmap is swapped and turned back on
					// afterwards.
					imageView.setWillNotDraw(true);
					imageView.setImageBitmap(ApplicationManager
							.getChoosedBitmap().getSourceimage());
					imageView.setWillNotDraw(false);
				}

				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {

		// Panels close even when the rate dialog is shown instead of leaving.
		hideSettingLayouts();

		// The chosen bitmap is cleared only on leaving; while the rate dialog shows the activity
		// stays open with its image. Once more than 3 positive visits are counted and
		// the dialog has not been marked shown, back opens it instead of leaving.
		if (!preferences.isRateDialogShow()
				&& preferences.getPositiveVisit() > 3) {
			rateDialog.createRateDialog();
		}else{
			if (ApplicationManager.getChoosedBitmap() != null) {
				ApplicationManager.setChoosedBitmap(null);
			}
			super.onBackPressed();
		}
	}

	/**
	 * Static helpers used by the wallpaper branch of onClick.
	 */
	public static class BitmapUtils {

		/**
		 * ARGB_8888 uses 4 bytes a pixel, so 1080 by 1920 takes 8,294,400 bytes. A new bitmap
		 * starts fully transparent.
		 */
		public static Bitmap createNewBitmap(int width, int height) {

			return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		/** Draws the sticker horizontally centred at the top of a copy of the source image. */
		public static Bitmap overlayIntoCentre(Bitmap sourceImage,
				Bitmap sticker) {

			// Takes the source's size and config, and draws the source at the origin with an
			// identity Matrix.
			Bitmap finalBitmap = Bitmap.createBitmap(sourceImage.getWidth(),
					sourceImage.getHeight(), sourceImage.getConfig());

			Canvas canvas = new Canvas(finalBitmap);
			canvas.drawBitmap(sourceImage, new Matrix(), null);
			// x is half the width difference: a 1080-wide source and a 600-wide sticker give 540 -
			// 300 = 240. Integer division rounds down, and a sticker wider than the source gets a
			// negative x and is clipped on both sides. y is 0, so the sticker is pinned to the
			// top.
			canvas.drawBitmap(sticker,
					sourceImage.getWidth() / 2 - sticker.getWidth() / 2, 0,
					null);

			return finalBitmap;

		}
	}

	/**
	 * Dispatches by comparing the clicked view with each bound button field; each view matches at
	 * most one branch.
	 */
	public void onClick(View v) {
		Log.d("Main Activity", "Click here");
		String[] permission;

		if (v == cameraBtn) {
			hideSettingLayouts();

			// Below API 23, or when CAMERA is not denied, the camera opens at once. Otherwise
			// CAMERA and WRITE_EXTERNAL_STORAGE are requested together under code 124.
			if (android.os.Build.VERSION.SDK_INT < 23
					|| ContextCompat.checkSelfPermission(this,
							android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
				openCamera();
			} else {
				permission = new String[2];
				permission[0] = "android.permission.CAMERA";
				permission[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
				ActivityCompat.requestPermissions(this, permission, 124);
			}
		} else if (v == folderBtn) {
			hideSettingLayouts();

			// Same check for WRITE_EXTERNAL_STORAGE alone, requested under code 123.
			if (android.os.Build.VERSION.SDK_INT < 23
					|| ContextCompat.checkSelfPermission(this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
				openFolder();
			} else {
				permission = new String[1];
				permission[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
				ActivityCompat.requestPermissions(this, permission, 123);
			}
		} else if (v == cropBtn) {
			// The crop screen's result comes back to onActivityResult as request 202.
			Intent cropIntent = new Intent(this, CropImage.class);
			cropIntent.putExtra("scale", true);
			startActivityForResult(cropIntent, 202);
		} else if (v == moreBtn) {
			// More and Save each toggle their own panel and always close the other, so at most one
			// panel is visible.
			if (saveSettingLayout.getVisibility() == View.VISIBLE) {
				saveSettingLayout.setVisibility(View.INVISIBLE);
			}
			if (mainSettingLayout.getVisibility() == View.VISIBLE) {
				mainSettingLayout.setVisibility(View.INVISIBLE);
			} else {

				if (mainSettingLayout.getVisibility() == View.INVISIBLE) {
					// The panel opens only with a loaded image. A null holder and a null source
					// bitmap both show the same prompt.
					if (ApplicationManager.getChoosedBitmap() != null) {
						if (ApplicationManager.getChoosedBitmap()
								.getSourceimage() != null) {
							mainSettingLayout.setVisibility(View.VISIBLE);
						} else {
							Toast.makeText(this, "Choose image",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, "Choose image", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		} else if (v == saveBtn) {
			// Mirrors the More branch with the two panels swapped.
			if (mainSettingLayout.getVisibility() == View.VISIBLE) {
				mainSettingLayout.setVisibility(View.INVISIBLE);
			}
			if (saveSettingLayout.getVisibility() == View.VISIBLE) {
				saveSettingLayout.setVisibility(View.INVISIBLE);
			} else {

				if (saveSettingLayout.getVisibility() == View.INVISIBLE) {
					if (ApplicationManager.getChoosedBitmap() != null) {
						if (ApplicationManager.getChoosedBitmap()
								.getSourceimage() != null) {
							saveSettingLayout.setVisibility(View.VISIBLE);
						} else {
							Toast.makeText(this, "Choose image",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, "Choose image", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}

		} else if (v == shareBtn) {
			// Share first writes the JPEG through saveImageToDisk. The Runnable then rebuilds the
			// same path from getSavefilename and sends that file.
			if (ApplicationManager.getChoosedBitmap() != null) {
				if (ApplicationManager.getChoosedBitmap().getSourceimage() != null) {
					// The chooser opens once the JPEG is written.
					saveImageToDisk(new Runnable() {
						public void run() {
							try {
								File file = new File(Environment
										.getExternalStorageDirectory().toString()
										+ "/CroppedImage"
										+ "/"
										+ ApplicationManager.getSavefilename());
								MimeTypeMap mime = MimeTypeMap.getSingleton();
								// ext is the text after the last dot, jpeg for CropTool_1234.jpeg,
								// which MimeTypeMap maps to image/jpeg.
								String ext = file.getName().substring(
										file.getName().lastIndexOf(".") + 1);
								String type = mime.getMimeTypeFromExtension(ext);
								Intent i = new Intent(android.content.Intent.ACTION_SEND);
								i.setType(type);
								i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
								startActivity(Intent.createChooser(i, "Share using"));
								preferences.setPositiveVisit();

							} catch (Exception e) {
								Toast.makeText(getBaseContext(), "Unable to Share",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
				} else {
					Toast.makeText(this, "Choose image", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(this, "Choose image", Toast.LENGTH_SHORT).show();
			}
		} else if (v == rotateLeftBtn) {
			// ImageUtils.rotate replaces the holder's source bitmap on a background thread.
			// onPostExecute runs on the UI thread, shows the result and plays a 200 ms linear
			// animation from 90 degrees to 0 around the view's centre.
			StartProgress("Applying ...");

			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... arg0) {
					ApplicationManager.getChoosedBitmap()
							.setSourceimage(
									ImageUtils
											.rotate(ApplicationManager
													.getChoosedBitmap()
													.getSourceimage(), -90));
					return null;
				}

				public void onPostExecute(Void Result) {
					imageView.setImageBitmap(ApplicationManager
							.getChoosedBitmap().getSourceimage());

					final RotateAnimation animation = new RotateAnimation(90,
							0, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					animation.setRepeatCount(0);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(200);

					imageView.setAnimation(animation);

					StopProgress();
				}
			}.execute();
		} else if (v == rotateRightBtn) {

			// Mirrors the left rotation: 90 is passed to ImageUtils.rotate and the animation
			// starts at -90.
			StartProgress("Applying ...");

			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... arg0) {
					ApplicationManager.getChoosedBitmap()
							.setSourceimage(
									ImageUtils.rotate(
											ApplicationManager
													.getChoosedBitmap()
													.getSourceimage(), 90));
					return null;
				}

				public void onPostExecute(Void Result) {
					imageView.setImageBitmap(ApplicationManager
							.getChoosedBitmap().getSourceimage());

					final RotateAnimation animation = new RotateAnimation(-90,
							0, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					animation.setRepeatCount(0);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(200);

					imageView.setAnimation(animation);

					StopProgress();
				}
			}.execute();
		} else if (v == flipVertiBtn) {
			// Passes 1 to ImageUtils.flip and only redraws, with no animation.
			StartProgress("Applying ...");

			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... arg0) {
					ApplicationManager.getChoosedBitmap().setSourceimage(
							ImageUtils.flip(ApplicationManager
									.getChoosedBitmap().getSourceimage(),
									1));
					return null;
				}

				public void onPostExecute(Void Result) {
					imageView.setImageBitmap(ApplicationManager
							.getChoosedBitmap().getSourceimage());
					StopProgress();
				}
			}.execute();
		} else if (v == flipHoriBtn) {
			// Same as the vertical branch, but passes 2 to ImageUtils.flip.
			StartProgress("Applying ...");

			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... arg0) {
					ApplicationManager.getChoosedBitmap().setSourceimage(
							ImageUtils.flip(ApplicationManager
									.getChoosedBitmap().getSourceimage(),
									2));
					return null;
				}

				public void onPostExecute(Void Result) {
					imageView.setImageBitmap(ApplicationManager
							.getChoosedBitmap().getSourceimage());
					StopProgress();
				}
			}.execute();
		} else if (v == saveToDiskBtn) {
			// A plain save needs no follow-up, so onSaved is null.
			saveImageToDisk(null);
		} else if (v == saveToGalleryBtn) {
			// The gallery save goes through MediaStore.insertImage, which stores the bitmap
			// itself; no file under CroppedImage is written by this branch.
			StartProgress("Saving, Please Wait ...");

			Thread thread = new Thread() {
				@Override
				public void run() {
					try {

						// insertImage answers null when the gallery did not take the image.
						if (MediaStore.Images.Media.insertImage(
								getContentResolver(), ApplicationManager
										.getChoosedBitmap().getSourceimage(),
								ApplicationManager.getSavefilename(),
								"Cropped by Crop Tool +") == null) {
							throw new Exception("Image not inserted");
						}

						runOnUiThread(new Runnable() {
							public void run() {
								preferences.setPositiveVisit();
								Toast.makeText(MainActivity.this,
										"Successfully saved in image gallery.",
										Toast.LENGTH_SHORT).show();
								// There is no finally here, so both the success and failure
								// Runnables stop the progress dialog themselves.
								StopProgress();
							}
						});
					} catch (Exception e) {
						// Any failure, including the thrown null result or a null holder, ends in
						// this single toast.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(MainActivity.this,
										"Unable to save.", Toast.LENGTH_SHORT)
										.show();
								StopProgress();
							}
						});

					}
				}
			};
			thread.setDaemon(true);
			thread.start();

		} else if (v == setAsWallpaperBtn) {
			StartProgress("Applying ...");

			new AsyncTask<Void, Void, Void>() {
				// Written in doInBackground and read in onPostExecute; AsyncTask makes that write
				// visible to onPostExecute.
				boolean success = false;

				@Override
				protected Void doInBackground(Void... arg0) {
					wallpaperManager = WallpaperManager
							.getInstance(MainActivity.this);
					try {

						// When the WallpaperManager reports a desired size, the image is centred
						// at the top of a transparent bitmap of exactly that size. For example,
						// 2160 wide with a 1080-wide image puts it at x = 540. Otherwise the image
						// is set as it is.
						if (wallpaperManager.getDesiredMinimumWidth() > 0
								&& wallpaperManager
										.getDesiredMinimumHeight() > 0) {
							Bitmap bmp = BitmapUtils.overlayIntoCentre(
									BitmapUtils.createNewBitmap(wallpaperManager
											.getDesiredMinimumWidth(),
											wallpaperManager
													.getDesiredMinimumHeight()),
									ApplicationManager.getChoosedBitmap()
											.getSourceimage());

							wallpaperManager.setBitmap(bmp);
						} else {

							wallpaperManager.setBitmap(ApplicationManager
									.getChoosedBitmap().getSourceimage());
						}
						success = true;
					} catch (Exception e) {
						success = false;

						// doInBackground runs off the UI thread, so the toast is posted back to
						// it.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(MainActivity.this,
										"Unable to set as Wallpaper.",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
					return null;
				}

				public void onPostExecute(Void Result) {
					// onPostExecute already runs on the UI thread, so runOnUiThread runs this at
					// once.
					runOnUiThread(new Runnable() {
						public void run() {
							StopProgress();
							if (success) {
								preferences.setPositiveVisit();
								Toast.makeText(MainActivity.this,
										"Wallpaper applied.", Toast.LENGTH_SHORT)
										.show();
							}
						}
					});
				}
			}.execute();
		} else if (v == removeAdsBtn) {
			// Passes the ad-free SKU from AppConfig to onBuyButtonClicked with an empty second
			// argument.
			onBuyButtonClicked(AppConfig.getAdFreeSKU(this),"");
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must precede bindViews, whose lookups need the layout, and bindViews must
		// precede loadImageFromIntent, which writes to imageView. tracker is assigned last; the
		// rate dialog callbacks read it only when they fire.
		setContentView(R.layout.activity_main);
		
		mainLayout= findViewById(R.id.mainLayout);
		rateDialog = new RateDialog(this);
		rateDialog.setRateDialogListener(new RateDialog.RateDialogListener() {

			@Override
			public void onShow() {
				((ApplicationManager) getApplication()).sendGA(tracker,"RateDialog/Shown");
			}

			@Override
			public void onNotInterested() {
				((ApplicationManager) getApplication()).sendGA(tracker,"RateDialog/NotInterested");
				// Not interested and the store click both mark the dialog as shown, so back no
				// longer opens it. Later does not, so a later back press can open it again.
				preferences.setRateDialogShow(true);
				// Clears the holder and finishes, completing the exit that onBackPressed held
				// back.
				ApplicationManager.setChoosedBitmap(null);
				finish();
			}

			@Override
			public void onLater() {		
				((ApplicationManager) getApplication()).sendGA(tracker,"RateDialog/Later");
				ApplicationManager.setChoosedBitmap(null);
				finish();
			}

			@Override
			public void onClicked() {
				((ApplicationManager) getApplication()).sendGA(tracker,"RateDialog/Clicked");
				preferences.setRateDialogShow(true);
				// The market Uri opens this package's store page, while the activity itself stays
				// open.
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ getPackageName())));
			}
			
		});
		interstitialAd = com.lorrovan.admob.AdMobAds.initInterstitialAd(this);
		bindViews();
		loadImageFromIntent();
		tracker = ((ApplicationManager) getApplication())
				.getTracker(ApplicationManager.TrackerType.APP_TRACKER);
		((ApplicationManager) getApplication()).sendGA(tracker,
				"MainActivity");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 2 gives the billing-not-supported dialog and 1 the cannot-connect dialog; any other
		// id returns null.
		switch (id) {
		case 2:
			return createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
		case 1:
			return createDialog(R.string.cannot_connect_title,
					R.string.cannot_connect_message);
		default:
			return null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adContainer == findViewById(R.id.adContainer)) {
			adContainer = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Panels are hidden before the screen leaves view, so none is open when the user returns.
		hideSettingLayouts();
		super.onStop();
	}
}
