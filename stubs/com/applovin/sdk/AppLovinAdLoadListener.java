/*
 * Stand-in for the AppLovin SDK (com.applovin), which no registry serves to these machines:
 * told how an ad load ends; 204 is no fill.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
