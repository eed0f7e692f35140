package com.ralnoria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens ExternalActivity when a Braze notification is tapped. Every other broadcast action is
 * ignored.
 */
public class AppboyBroadcastReceiver extends BroadcastReceiver {
    /**
     * This will handle the push notification events.
     *
     * just displays an Activity in a new screen.
     */

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stays null when the intent has no "extra" bundle, and the activity is then created
        // with null options.
        Bundle notificationOptions = null;
        // Open Clicked action
        if ("com.braze.push.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            if (intent.hasExtra("extra")) {
                notificationOptions = intent.getBundleExtra("extra");
            }

            context.startActivity(ExternalActivity.createIntent(context, notificationOptions));
        }
    }
}
