/*
 * Reports the start of a multi-order flow, tagged with its view origin and, optionally, the basket
 * size.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent

class HeapStartMultiOrderEvent(
    private val viewOrigin: String,
    private val basketLength: Int? = null
) : HeapEvent() {

    override val eventName: String
        get() = "startMultiorder"

    override val remoteConfigurationEvent: RemoteConfigurationEvent.StartMultiOrder = RemoteConfigurationEvent.StartMultiOrder

    override val params: Map<String, String>
        get() = buildMap {
            put("viewOrigin", viewOrigin)

            // A null basketLength leaves the key out of the map entirely instead of sending a null
            // value.
            basketLength?.let { put("basketLength", "$it") }
        }
}
