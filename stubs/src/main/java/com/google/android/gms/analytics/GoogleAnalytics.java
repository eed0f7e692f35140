// Stand-in for com.google.android.gms:play-services-analytics (GoogleAnalytics), whose classes (the -impl artifact)
// no registry here serves: hands out the trackers; hits go to the log, as no analytics server can be had.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The library reads tracker settings from this config XML; this stub never reads it.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
