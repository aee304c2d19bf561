/*
 * Stand-in for the AppLovin SDK (com.applovin), which no registry serves to these machines:
 * an ad, of which no network here ever delivers one.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
