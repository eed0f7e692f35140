/*
 * Sends a searchScreenDuration event whose only param is the given executionTime as decimal text,
 * so for example 1500 becomes "1500".
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapSearchScreenDurationEvent constructor(
    private val executionTime: Int
) : HeapEvent() {

    override val eventName: String
        get() = "searchScreenDuration"

    override val params: Map<String, String>
        get() = mapOf(
            HeapSearch.Keys.ExecutionTime to executionTime.toString()
        )
}
