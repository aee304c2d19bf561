/*
 * Binds to the Play Store billing service in onCreate and unbinds in onDestroy. Once connected, it
 * checks that in-app billing is supported and restores an ad-free item bought earlier. A purchase
 * goes from onBuyButtonClicked through the store's buy screen to onActivityResult, which ends in
 * onAdFreeBought or a toast. The ad-free state lives in ApplicationManager's flag, which showAd
 * reads and onAdFreeBought sets. onAdFreeBought also clears the static MainActivity.adContainer.
 * The gallery and camera are launched with request codes 101 and 102, and grants for requests 123
 * and 124 relaunch them.
 */
package com.lorrovan.photofix;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.lorrovan.RateDialog;
import com.lorrovan.admob.AdMobAds;
import com.lorrovan.ads.applovin.AppLovinAds;
import com.lorrovan.iap.play.util.IabResult;
import com.lorrovan.prefs.AppPreferences;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of the main screen: the banner, the gallery and camera with their permissions, and the
 * ad-free purchase through the Play Store's in-app billing service (version 3).
 */
public class IAPBaseActivity extends Activity {

	/**
	 * Passed as the API version to every billing call.
	 */
	static final int BILLING_API_VERSION = 3;
	/**
	 * Request code for the buy screen; onActivityResult matches on it.
	 */
	static final int REQUEST_PURCHASE = 1001;

	protected AppPreferences preferences;
	protected RateDialog rateDialog;
	protected View mainLayout;
	protected Tracker tracker;
	protected InterstitialAd interstitialAd;

	/**
	 * Null until the service connects and again after it disconnects. onBuyButtonClicked relies on
	 * this to show dialog 1 instead of calling a missing service.
	 */
	IInAppBillingService billingService;
	/**
	 * Records whether bindService succeeded, so onDestroy unbinds only a connection that exists.
	 */
	private boolean billingBound;

	private final ServiceConnection billingConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			billingService = IInAppBillingService.Stub.asInterface(service);
			try {
				// Any nonzero answer means in-app items are unsupported at version 3. Dialog 2 is
				// shown and earlier purchases are not checked.
				if (billingService.isBillingSupported(BILLING_API_VERSION, getPackageName(),
						"inapp") != 0) {
					showDialog(2);
					return;
				}
				// An ad-free item bought before, on this or another device, removes the banner.
				Bundle purchases = billingService.getPurchases(BILLING_API_VERSION,
						getPackageName(), "inapp", null);
				// The bundle may lack the list, hence the null check below.
				ArrayList<String> skus = purchases
						.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				if (skus != null && skus.contains(AppConfig.getAdFreeSKU(IAPBaseActivity.this))) {
					onAdFreeBought();
				}
			} catch (Exception e) {
				// Failures are only logged, and the banner stays.
				Log.e("IAPBaseActivity", "Billing service failed", e);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			billingService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = new AppPreferences(this);
		// bindService needs an explicit intent, so the Play Store package is set on it.
		Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		billingIntent.setPackage("com.android.vending");
		billingBound = bindService(billingIntent, billingConnection, BIND_AUTO_CREATE);
		// When binding fails, the connection callback never runs and billingService stays null.
		if (!billingBound) {
			showDialog(1);
		}
	}

	@Override
	protected void onDestroy() {
		if (billingBound) {
			unbindService(billingConnection);
		}
		super.onDestroy();
	}

	/** Puts a banner into the container unless the ad-free item is owned: AdMob's, or AppLovin's. */
	public void showAd(boolean adMob, RelativeLayout container) {
		// The flag is set by onAdFreeBought, so owners see no banner.
		if (ApplicationManager.isIsUserBoughInAppItem()) {
			return;
		}
		if (adMob) {
			AdMobAds.showAd(this, container, AdSize.BANNER);
		} else {
			AppLovinAds.showAd(this, container);
		}
	}

	public void openFolder() {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
	}

	/** The camera writes tmp.jpg in the external storage root, which MainActivity reads on 102. */
	public void openCamera() {
		File file = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, 102);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array, as from a cancelled request, or a denial does nothing. Only the
		// first permission is checked.
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		// 123 reruns the gallery pick and 124 reruns the camera, once the permission is granted.
		if (requestCode == 123) {
			openFolder();
		} else if (requestCode == 124) {
			openCamera();
		}
	}

	public void onBuyButtonClicked(String sku, String payload) {
		if (billingService == null) {
			showDialog(1);
			return;
		}
		try {
			Bundle buy = billingService.getBuyIntent(BILLING_API_VERSION, getPackageName(), sku,
					"inapp", payload);
			int response = buy.getInt("RESPONSE_CODE");
			// Only code 0 carries a BUY_INTENT. Any other code, such as 7 for an owned item, goes
			// straight to the toast.
			if (response == 0) {
				PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
				startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_PURCHASE,
						new Intent(), 0, 0, 0);
			} else {
				purchaseFailed(response);
			}
		} catch (Exception e) {
			Log.e("IAPBaseActivity", "Purchase failed", e);
			// Any thrown error is reported as code 6, the general error.
			purchaseFailed(6);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PURCHASE) {
			// Missing result data counts as code 1, user canceled. A missing extra counts as 0.
			int response = data == null ? 1 : data.getIntExtra("RESPONSE_CODE", 0);
			// Both the activity result and the response code must report success.
			if (resultCode == RESULT_OK && response == 0) {
				onAdFreeBought();
			} else {
				purchaseFailed(response);
			}
		}
	}

	private void purchaseFailed(int response) {
		Toast.makeText(this, new IabResult(response, "Purchase failed").getMessage(),
				Toast.LENGTH_LONG).show();
	}

	private void onAdFreeBought() {
		// Sets the shared flag first, so later showAd calls skip the banner, then empties the
		// current banner container if there is one.
		ApplicationManager.setIsUserBoughInAppItem(true);
		if (MainActivity.adContainer != null) {
			MainActivity.adContainer.removeAllViews();
		}
	}
}
