/*
 * Reports a "callUs" tap and also tags it with the ClickToContact remote configuration event.
 */
package com.ralnoria.presentation.heap.event.help

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.event.HeapEvent

class HeapCallUsTappedEvent : HeapEvent() {
    override val eventName
        get() = "callUs"

    override val remoteConfigurationEvent = RemoteConfigurationEvent.ClickToContact
}
