/*
 * Stand-in for Google Analytics' Tracker: a hit is logged under the tag "GAv4" with the tracker's
 * property id and the screen name set on it, instead of being sent.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i("GAv4", "Hit " + params.get("&t") + " tracker=" + trackingId + " screen=" + screenName);
    }
}
