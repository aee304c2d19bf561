/*
 * Stand-in for the AppLovin SDK (com.applovin), which no registry serves to these machines:
 * a full-screen ad dialog that keeps its listeners; no ad is ever delivered to show.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {

    AppLovinAdClickListener clickListener;
    AppLovinAdDisplayListener displayListener;
    AppLovinAdLoadListener loadListener;
    AppLovinAdVideoPlaybackListener videoPlaybackListener;

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoPlaybackListener = listener;
    }
}
