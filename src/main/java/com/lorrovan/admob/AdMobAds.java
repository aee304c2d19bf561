/*
 * Builds and loads Google Mobile Ads placements for an activity. One method creates a full-screen
 * interstitial and starts it loading; the other puts a new banner into a given container and loads
 * it. Both read their ad unit ids from string resources and build the same request with two test
 * devices. Each call replaces the object kept in the matching static field.
 */
package com.lorrovan.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorrovan.photofix.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobAds {

    public static InterstitialAd interstitial;
    static AdView banner;

    public static InterstitialAd initInterstitialAd(Activity activity) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.admob_fullscreen));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("D9190660530617D14D461E4ACE9B2893")
                .addTestDevice("A2E71E0C1FBF7B737BDA7CC6D8718DE6")
                .build();
        interstitial.loadAd(adRequest);
        return interstitial;
    }

    public static void showAd(Activity activity, ViewGroup viewGroup, AdSize adSize) {
        banner = new AdView(activity);
        banner.setAdUnitId(activity.getString(R.string.admob_banner));
        banner.setAdSize(adSize);
        // Clearing the container first leaves the new banner as its only child, so repeated calls
        // do not stack banners.
        viewGroup.removeAllViews();
        viewGroup.addView(banner);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("D9190660530617D14D461E4ACE9B2893")
                .addTestDevice("A2E71E0C1FBF7B737BDA7CC6D8718DE6")
                .build();
        banner.loadAd(adRequest);
    }
}
