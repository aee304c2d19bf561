/*
 * Wraps one private SharedPreferences file named pref with typed getters and setters for app
 * settings and counters. Each getter returns a fixed default when its key is absent, and each
 * setter writes one key through a fresh editor.
 */
package com.lorrovan.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    SharedPreferences prefs;
    /**
     * Replaced by each setter, so it holds no pending edits between calls.
     */
    SharedPreferences.Editor editor;
    Context context;

    public AppPreferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public int getIntersDuration() {
        return prefs.getInt("duration",70000);
    }

    public void setIntersDuration(int duration) {
        editor = prefs.edit();
        editor.putInt("duration", duration);
        // commit writes synchronously on the calling thread, as every setter does except
        // setPositiveVisit.
        editor.commit();
    }

    public long getLastVisitTimeDate() {
        // Returns 0 until a value has been stored.
        return prefs.getLong("LastVisitTimeDate", 0);
    }

    public void setLastVisitTimeDate(long duration) {
        editor = prefs.edit();
        editor.putLong("LastVisitTimeDate", duration);
        editor.commit();
    }

    public int getPositiveVisit() {
        return prefs.getInt("total_positive_visit", 0);
    }

    // Increments the stored visit counter by one
    public void setPositiveVisit() {
        editor = prefs.edit();
        // Reads the current count, 0 if absent, and stores it plus one, so 3 becomes 4; apply
        // saves asynchronously, unlike the commit used elsewhere.
        editor.putInt("total_positive_visit", prefs.getInt("total_positive_visit", 0) + 1);
        editor.apply();
    }

    public String getLogout() {
        return prefs.getString("Logout", "");
    }

    public void setLogout(String value) {
        editor = prefs.edit();
        editor.putString("Logout", value);
        editor.commit();
    }

    public boolean isFBHelpShown() {
        return prefs.getBoolean("fbhelp", false);
    }

    public void setFBWebHelpShown(boolean value) {
        editor = prefs.edit();
        editor.putBoolean("fbhelp", value);
        editor.commit();
    }

    public String getProfileName() {
        return prefs.getString("ProfileName", "");
    }

    public void setProfileName(String value) {
        editor = prefs.edit();
        editor.putString("ProfileName", value);
        editor.commit();
    }


    public boolean isRateDialogShow() {
        return prefs.getBoolean("RateDialogShow", false);
    }

    public void setRateDialogShow(boolean value) {
        editor = prefs.edit();
        editor.putBoolean("RateDialogShow", value);
        editor.commit();
    }

    public boolean isShown() {
        return prefs.getBoolean("isShown", false);
    }

    public void setWarningShown(boolean value) {
        editor = prefs.edit();
        editor.putBoolean("isShown", value);
        editor.commit();
    }

    public boolean getIsDownload() {
        // Unlike the other boolean flags here, isDownload defaults to true.
        return prefs.getBoolean("isDownload", true);
    }

    public void setIsDownload(boolean value) {
        editor = prefs.edit();
        editor.putBoolean("isDownload", value);
        editor.commit();
    }

    public String getLocale() {
        // Defaults to en_US when no locale has been saved.
        return prefs.getString("locale", "en_US");
    }

    public void setLocale(String value) {
        editor = prefs.edit();
        editor.putString("locale", value);
        editor.commit();
    }
}
