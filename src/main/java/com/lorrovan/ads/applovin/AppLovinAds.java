/*
 * Sets up AppLovin ads from a Context. One method creates an interstitial dialog, attaches
 * listeners that only write log lines for click, display, hide, load and video events, and returns
 * it for the caller to show. The other places a standard banner-size view in a container and asks
 * it to load. Neither method shows the interstitial itself.
 */
package com.lorrovan.ads.applovin;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

public class AppLovinAds {

    static AppLovinInterstitialAdDialog interstitialAd;

    /**
     * Each call builds a new dialog and overwrites the static field, so only the most recently
     * created dialog is kept there. Load outcomes are only logged, so callers get no callback on
     * success or failure.
     */
    public static AppLovinInterstitialAdDialog initInterestialAds(Context context) {
        AppLovinSdk sdk = AppLovinSdk.getInstance(context);
        interstitialAd = AppLovinInterstitialAd.create(sdk, context);
        interstitialAd.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                Log.d("applovin ", "Interstitial Clicked");
            }
        });

        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Log.d("applovin ", "Interstitial Displayed");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Log.d("applovin ", "Interstitial Hidden");
            }
        });

        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.d("applovin ", "Interstitial loaded");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // Error code 204 is logged as no-fill; every other code is logged together with
                // its value.
                if (errorCode == 204) {
                    Log.d("applovin ", "No-fill: No ads are currently available for this device/country");
                } else {
                    Log.d("applovin ", "Interstitial failed to load with error code " + errorCode);
                }
            }
        });
        interstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                Log.d("applovin ", "Video Started");
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {
                Log.d("applovin ", "Video Ended");
            }
        });
        return interstitialAd;
    }

    public static void showAd(Context context, ViewGroup viewGroup) {
        AppLovinAdView advertView = new AppLovinAdView(AppLovinAdSize.BANNER, context);
        viewGroup.removeAllViews();
        viewGroup.addView(advertView);
        // Layout params are set after the view is added: full parent width, and the banner size's
        // height converted from dp to pixels by the SDK helper.
        advertView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(context, AppLovinAdSize.BANNER.getHeight())));
        // This banner listener logs with the same message texts as the interstitial's load
        // listener.
        advertView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.d("applovin ", "Interstitial loaded");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (errorCode == 204) {
                    Log.d("applovin ", "No-fill: No ads are currently available for this device/country");
                } else {
                    Log.d("applovin ", "Interstitial failed to load with error code " + errorCode);
                }
            }
        });
        // Nothing is requested until this call. The view is not kept in a field, so it is
        // reachable only as a child of the container.
        advertView.loadNextAd();
    }
}
