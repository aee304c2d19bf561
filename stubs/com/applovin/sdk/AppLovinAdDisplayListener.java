/*
 * Stand-in for the AppLovin SDK (com.applovin), which no registry serves to these machines:
 * told when an ad is shown and hidden.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
