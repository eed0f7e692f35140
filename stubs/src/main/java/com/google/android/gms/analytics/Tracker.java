// Stand-in for com.google.android.gms:play-services-analytics (Tracker), whose classes no registry here serves:
// sends a hit; with no analytics server to be had, the hit is written to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void send(Map<String, String> params) {
        Log.d("GAv4", "tracker " + configResId + " hit " + params);
    }
}
