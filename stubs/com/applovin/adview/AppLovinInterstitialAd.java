/*
 * Stand-in for the AppLovin SDK (com.applovin), which no registry serves to these machines:
 * creates the full-screen ad dialog.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
