/*
 * Keeps process-wide static state (current context, chosen image, save file name, purchase flag)
 * behind plain getters and setters, and builds analytics trackers on demand. getTracker creates a
 * tracker for a type only on its first request, caches it in the map and returns the cached one
 * afterwards. sendGA tags a supplied tracker with a screen name and sends a screen-view hit.
 * onCreate initializes the shared image loader when the application starts.
 */
package com.lorrovan.photofix;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

public class ApplicationManager extends Application {

    public static String Savefilename;
    private static Context currentContext;

    public static boolean IsUserBoughInAppItem;
    public static ImageSource ChoosedBitmap;

    public static ImageSource getChoosedBitmap() {
        return ChoosedBitmap;
    }

    public static Context getCurrentContext() {
        return currentContext;
    }

    public static String getSavefilename() {
        return Savefilename;
    }

    public static boolean isIsUserBoughInAppItem() {
        return IsUserBoughInAppItem;
    }

    public static void setChoosedBitmap(ImageSource imagesource) {
        ChoosedBitmap = imagesource;
    }

    public static void setCurrentContext(Context context) {
        currentContext = context;
    }

    public static void setIsUserBoughInAppItem(boolean bo) {
        IsUserBoughInAppItem = bo;
    }

    public static void setSavefilename(String s) {
        Savefilename = s;
    }

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Filled only by getTracker; because that method is synchronized, two threads asking for the
     * same type at once cannot each create and store a tracker.
     */
    HashMap<TrackerType, Tracker> trackers;

    public ApplicationManager() {
        super();
        trackers = new HashMap<TrackerType, Tracker>();
    }

    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // APP_TRACKER takes its configuration from the app_tracker XML, GLOBAL_TRACKER from a
            // property ID string, and ECOMMERCE_TRACKER falls through to the global_tracker XML.
            Tracker t = (trackerId == TrackerType.APP_TRACKER) ? analytics.newTracker(R.xml.app_tracker)
                    : (trackerId == TrackerType.GLOBAL_TRACKER) ? analytics.newTracker("UX-XXXXXXXX-X")
                    : analytics.newTracker(R.xml.global_tracker);

            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cross-promotion screen shows its icons through the image loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public synchronized void sendGA(Tracker tracker, String yourScreenName) {

        // The screen name is set on the tracker before the hit is built, so the sent view hit
        // carries that name.
        tracker.setScreenName(yourScreenName);
        tracker.send(new HitBuilders.AppViewBuilder().build());

    }

}
