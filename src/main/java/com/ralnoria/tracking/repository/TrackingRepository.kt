/*
 * Abstraction that the tracking use cases call to record events and screen views.
 */
package com.ralnoria.tracking.repository

import com.ralnoria.tracking.model.TrackedEvent

interface TrackingRepository {
    suspend fun trackEvent(event: TrackedEvent)
    /**
     * The default body is empty, so an implementation that doesn't override this silently drops
     * screen views.
     */
    suspend fun trackScreen(screenName: String) {}
}
