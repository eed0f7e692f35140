/*
 * Tracking event with a duration and success flag, like PollingCompleted but without an attempt
 * count.
 */
package com.ralnoria.tracking.model

data class PusherCompleted(
    val duration: Long,
    val isSuccessful: Boolean,
) : TrackedEvent
