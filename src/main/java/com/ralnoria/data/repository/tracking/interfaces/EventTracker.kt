/*
 * Declares a suspending contract for recording one tracked event.
 */
package com.ralnoria.data.repository.tracking.interfaces

import com.ralnoria.tracking.model.TrackedEvent

interface EventTracker {
    suspend fun trackEvent(event: TrackedEvent)
}
