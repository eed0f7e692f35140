/*
 * Names the analytics event for opening the discovery tab. It also ties the event to the remote
 * configuration event VisitWhatsNewTab.
 */
package com.ralnoria.presentation.heap.event.bottombar

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.event.HeapEvent

class HeapDiscoveryTabOpenedEvent : HeapEvent() {

    override val remoteConfigurationEvent = RemoteConfigurationEvent.VisitWhatsNewTab

    override val eventName: String = "discoveryTabOpened"
}
