/*
 * Reports opening the basket, using basket details from HeapStateHelper and a remote configuration
 * event that carries the basket length.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.heap.HeapBasketAndDiscount
import com.ralnoria.presentation.heap.toHeapString
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapViewBasketEvent(
    heapStateHelper: HeapStateHelper,
    private val viewOrigin: String? = null,
    private val rewardsAvailable: Boolean
) : HeapEvent() {

    override val eventName: String
        get() = "viewBasket"

    override val heapBasketAndDiscount: HeapBasketAndDiscount by lazy {
        heapStateHelper.getBasketAndDiscount()
    }

    /**
     * This is initialised eagerly, so reading basketLength here forces the lazy helper call during
     * construction rather than deferring it to first use.
     */
    override val remoteConfigurationEvent: RemoteConfigurationEvent =
        RemoteConfigurationEvent.ViewBasket(heapBasketAndDiscount.basketLength)

    override val params: Map<String, String?>
        get() = mapOf(
            Pair("viewOrigin", viewOrigin),
            Pair("rewardsAvailable", rewardsAvailable.toHeapString())
        )
}
