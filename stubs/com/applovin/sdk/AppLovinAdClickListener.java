/*
 * Stand-in for the AppLovin SDK (com.applovin), which no registry serves to these machines:
 * told when an ad is clicked.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
