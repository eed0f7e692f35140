/*
 * Use case that passes a screen name to the repository's screen tracking and returns the outcome
 * as a Result.
 */
package com.ralnoria.tracking.usecase

import com.ralnoria.tracking.repository.TrackingRepository
import javax.inject.Inject

class TrackScreen @Inject constructor(
    private val trackingRepository: TrackingRepository
) {
    /**
     * The Result succeeds whenever the implementation keeps the empty default body.
     */
    suspend operator fun invoke(screenName: String): Result<Unit> = runCatching {
        trackingRepository.trackScreen(screenName)
    }
}
