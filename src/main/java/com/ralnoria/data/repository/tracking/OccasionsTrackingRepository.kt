/*
 * Reports the add-occasion action to AppsFlyer using the application context. Only
 * OccasionsEvent.AddOccasion is acted on, and every other TrackedEvent is ignored.
 */
package com.ralnoria.data.repository.tracking

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.ralnoria.data.repository.tracking.interfaces.EventTracker
import com.ralnoria.tracking.model.OccasionsEvent
import com.ralnoria.tracking.model.TrackedEvent

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class OccasionsTrackingRepository @Inject constructor(
    @ApplicationContext private val applicationContext: Context
) : EventTracker {

    override suspend fun trackEvent(event: TrackedEvent) {
        when (event) {
            // AddOccasion is matched by equality, not by type; each match logs a fixed event name
            // with a fixed screen parameter.
            OccasionsEvent.AddOccasion -> AppsFlyerLib.getInstance().run {
                logEvent(
                    applicationContext,
                    "addOccasion",
                    mapOf("screen" to "occasions")
                )
            }
            else -> Unit
        }
    }
}
