/*
 * Reports a "getHelpFast" tap, tied to the same ClickToContact remote configuration event as the
 * call-us event.
 */
package com.ralnoria.presentation.heap.event.help

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.event.HeapEvent

class HeapGetHelpFastTappedEvent : HeapEvent() {
    override val eventName
        get() = "getHelpFast"

    override val remoteConfigurationEvent = RemoteConfigurationEvent.ClickToContact
}
