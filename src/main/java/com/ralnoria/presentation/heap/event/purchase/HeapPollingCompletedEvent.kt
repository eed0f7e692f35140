/*
 * Reports the outcome of a polling run: its duration, whether it succeeded and how many attempts
 * it took.
 */
package com.ralnoria.presentation.heap.event.purchase

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.toHeapString

class HeapPollingCompletedEvent(
    private val duration: Long,
    private val isSuccessful: Boolean,
    private val attempts: Int
) : HeapEvent() {
    override val eventName
        get() = "pollingCompleted"

    /**
     * Numbers are sent as plain toString text, and the boolean is formatted through toHeapString.
     */
    override val params
        get() = mapOf(
            "duration" to duration.toString(),
            "isSuccessful" to isSuccessful.toHeapString(),
            "attempts" to attempts.toString()
        )
}
