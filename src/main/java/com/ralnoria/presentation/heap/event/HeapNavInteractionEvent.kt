/*
 * Builds the "navInteraction" event from the main and sub navigation filters and tags it with the
 * NavInteraction remote configuration event. Reading its parameters also has a side effect on
 * global state.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.state.HeapStateManager

class HeapNavInteractionEvent(
    private val selectedFiltersNames: String? = null,
    private val mainFilter: String? = null,
    private val subFilter: String? = null,
) : HeapEvent() {
    override val remoteConfigurationEvent = RemoteConfigurationEvent.NavInteraction

    override val eventName: String get() = "navInteraction"

    override val params: Map<String, String?>
        get() {
            // Runs on every read of params, including a null selection, and this is the only place
            // selectedFiltersNames is used; it never appears in the returned map.
            HeapStateManager.GlobalParameters.tag.set(selectedFiltersNames)
            return mapOf(
                "mainNavItem" to mainFilter,
                "subNavItem" to subFilter,
            )
        }
}
