/*
 * Stand-in for Google Mobile Ads' full-screen ad: a load logs a request and answers no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill("Interstitial", adUnitId, request);
    }
}
