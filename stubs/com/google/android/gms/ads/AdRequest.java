/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves to these
 * machines: an ad request naming the test devices.
 */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

    final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final Set<String> testDevices = new HashSet<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }

    /** No ad network is reachable here: every load ends with no fill, which is logged. */
    static void answerNoFill(String kind, String adUnitId, AdRequest request) {
        android.util.Log.i("Ads", kind + " " + adUnitId + " loading for test devices " + request.testDevices);
        android.util.Log.w("Ads", kind + " " + adUnitId + " failed to load: no fill");
    }
}
