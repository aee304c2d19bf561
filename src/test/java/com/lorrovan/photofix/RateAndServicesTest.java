/*
 * Exercises the rate dialog that back shows once enough positive visits are stored, plus the
 * analytics trackers, AppPreferences defaults and the ad helpers. back starts MainActivity with a
 * picture, stores visits through AppPreferences, presses back and idles. Outcomes are read from
 * the latest dialog, from the "pref" shared preferences through rated, and from analytics lines
 * that logged finds in ShadowLog.
 */
package com.lorrovan.photofix;

import static android.content.Context.MODE_PRIVATE;
import static com.lorrovan.photofix.ApplicationManager.TrackerType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.lorrovan.admob.AdMobAds;
import com.lorrovan.ads.applovin.AppLovinAds;
import com.lorrovan.prefs.AppPreferences;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class RateAndServicesTest extends TestSupport {

	/**
	 * The visits add to the counter already stored, so a second call in one test starts from the
	 * earlier total.
	 */
	static MainActivity back(int visits) throws Exception {
		MainActivity a = MainActivityTest.startWithPicture();
		for (int i = 0; i < visits; i++) new AppPreferences(a).setPositiveVisit();
		a.onBackPressed();
		idle();
		return a;
	}

	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}

	static boolean rated(MainActivity a) {
		return a.getSharedPreferences("pref", MODE_PRIVATE).getBoolean("RateDialogShow", false);
	}

	@Test
	public void backAfterFourVisitsShowsRateDialogAndStarOpensStore() throws Exception {
		MainActivity a = back(4);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof android.support.v7.app.AlertDialog && d.isShowing());
		assertFalse(a.isFinishing());
		assertTrue(logged("GAv4", "screen=RateDialog/Shown"));
		// A touch down near the bar's left end is enough: the store page opens, the dialog closes
		// and it is marked as shown.
		d.findViewById(R.id.ratingBar).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		idle();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.lorrovan.photofix", i.getDataString());
		assertFalse(d.isShowing());
		assertTrue(rated(a) && logged("GAv4", "screen=RateDialog/Clicked"));
		// back to the still open screen: its picture still turns
		assertEquals(20, MainActivityTest.apply(a, R.id.RotateLeftBtn).getWidth());
	}

	@Test
	public void notInterestedMarksShownAndFinishes() throws Exception {
		MainActivity a = back(4);
		ShadowDialog.getLatestDialog().findViewById(R.id.notInterestedBt).performClick();
		assertTrue(rated(a) && a.isFinishing() && ApplicationManager.getChoosedBitmap() == null && logged("GAv4", "screen=RateDialog/NotInterested"));
	}

	@Test
	public void laterFinishesAndDialogComesBackOnNextBack() throws Exception {
		MainActivity a = back(4);
		Dialog first = ShadowDialog.getLatestDialog();
		first.findViewById(R.id.mayBeBt).performClick();
		assertTrue(a.isFinishing() && ApplicationManager.getChoosedBitmap() == null && !rated(a) && logged("GAv4", "screen=RateDialog/Later"));
		// No visits are added, yet the dialog returns: the four stored earlier still count, since
		// choosing later leaves it unmarked.
		MainActivity b = back(0);
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != first && again.isShowing() && !b.isFinishing());
	}

	@Test
	public void backWithThreeVisitsFinishesWithoutDialog() throws Exception {
		// Three visits fall short of the count that four reach, so back finishes at once.
		MainActivity a = back(3);
		assertTrue(a.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void trackersOnePerTypeReusedAndHitsCarryIdAndScreen() {
		ApplicationManager app = (ApplicationManager) RuntimeEnvironment.getApplication();
		Tracker t = app.getTracker(APP_TRACKER);
		assertSame(t, app.getTracker(APP_TRACKER));
		assertNotSame(t, app.getTracker(GLOBAL_TRACKER));
		assertSame(app.getTracker(GLOBAL_TRACKER), app.getTracker(GLOBAL_TRACKER));
		// Hits appear under the GAv4 log tag with the tracker id and the screen name.
		app.sendGA(t, "Probe");
		assertTrue(logged("GAv4", "Hit screenview tracker=UA-00000000-1 screen=Probe"));
	}

	@Test
	public void preferenceDefaultsAndVisitCounterPersist() {
		MainActivity a = startMain(null);
		AppPreferences p = new AppPreferences(a);
		assertEquals(70000, p.getIntersDuration());
		assertTrue(p.getIsDownload());
		assertEquals("en_US", p.getLocale());
		assertFalse(p.isRateDialogShow());
		assertEquals(0, p.getPositiveVisit());
		p.setPositiveVisit();
		p.setPositiveVisit();
		assertEquals(2, new AppPreferences(a).getPositiveVisit());
		assertEquals(2, a.getSharedPreferences("pref", MODE_PRIVATE).getInt("total_positive_visit", 0));
	}

	@Test
	public void adHelpersFillContainerAloneAndLoad() {
		MainActivity a = startMain(null);
		// Start-up logs are dropped so the checks below see only lines these helpers write.
		ShadowLog.clear();
		RelativeLayout box = new RelativeLayout(a);
		// An extra child shows that each helper empties the container before adding its own view.
		box.addView(new View(a));
		AdMobAds.showAd(a, box, AdSize.BANNER);
		assertEquals(1, box.getChildCount());
		assertTrue(box.getChildAt(0) instanceof AdView);
		AppLovinAds.showAd(a, box);
		assertEquals(1, box.getChildCount());
		assertTrue(box.getChildAt(0) instanceof AppLovinAdView);
		// The AppLovin view posts its failed load to the main looper, so the no-fill line appears
		// only after idling.
		idle();
		assertTrue(logged("applovin ", "No-fill"));
		assertNotNull(AdMobAds.initInterstitialAd(a));
		assertTrue(logged("Ads", "Interstitial " + a.getString(R.string.admob_fullscreen) + " loading"));
		assertNotNull(AppLovinAds.initInterestialAds(a));
	}
}
