/*
 * Reports a "pusherCompleted" event with the duration as plain text and the success flag formatted
 * by toHeapString. Unlike the polling event, it has no attempt count.
 */
package com.ralnoria.presentation.heap.event.purchase

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.toHeapString

class HeapPusherCompletedEvent(
    private val duration: Long,
    private val isSuccessful: Boolean
) : HeapEvent() {
    override val eventName
        get() = "pusherCompleted"

    override val params
        get() = mapOf(
            "duration" to duration.toString(),
            "isSuccessful" to isSuccessful.toHeapString()
        )
}
