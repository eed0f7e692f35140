/*
 * Use case that forwards a single event to the repository and reports the outcome as a Result
 * instead of throwing.
 */
package com.ralnoria.tracking.usecase

import com.ralnoria.tracking.model.TrackedEvent
import com.ralnoria.tracking.repository.TrackingRepository
import javax.inject.Inject

class TrackEvent @Inject constructor(
    private val trackingRepository: TrackingRepository
) {
    /**
     * Any exception thrown by the repository call is caught and returned as a failed Result, so
     * the caller never sees it thrown.
     */
    suspend operator fun invoke(event: TrackedEvent): Result<Unit> = runCatching {
        trackingRepository.trackEvent(event)
    }
}
