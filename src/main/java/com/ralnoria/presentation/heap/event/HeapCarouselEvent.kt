/*
 * Reports a carousel view with its type and tag, attaches discount code data lazily, and links to
 * the ViewGrid remote configuration event.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.state.HeapStateManager
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapCarouselEvent(
    heapStateHelper: HeapStateHelper,
    private val selectedFiltersNames: String? = null,
    private val heapCarouselType: String? = null
) : HeapEvent() {

    override val eventName: String
        get() = "carousel"

    override val params: Map<String, String?>
        get() {
            // Each read of params also stores the filter names as the global tag, including when
            // they are null.
            HeapStateManager.GlobalParameters.tag.set(
                selectedFiltersNames
            )

            // Both values default to null, so this map allows null entries.
            return mapOf(
                "carouselType" to heapCarouselType,
                "carouselTag" to selectedFiltersNames
            )
        }

    override val remoteConfigurationEvent = RemoteConfigurationEvent.ViewGrid

    override val heapDiscountCodeInfo: HeapDiscountCode by lazy {
        heapStateHelper.getDiscountCode()
    }
}
