/*
 * Tracking event for a finished polling run, with its duration, attempt count and outcome.
 */
package com.ralnoria.tracking.model

data class PollingCompleted(
    val duration: Long,
    val attempts: Int,
    val isSuccessful: Boolean,
) : TrackedEvent
