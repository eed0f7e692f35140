/*
 * Reports viewing the logged-in account screen. The subscription, order and credit flags go
 * through toHeapString, while the available credit string is sent as given. All four values come
 * from the caller, and no helper state is read.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.toHeapString

internal class HeapViewLoggedInAccountScreenEvent(
    private val hasActiveSubscriptions: Boolean,
    private val hasActiveOrders: Boolean,
    private val hasCredit: Boolean,
    private val availableCredit: String
) : HeapEvent() {

    override val eventName: String
        get() = "viewLoggedInAccountScreen"

    override val params: Map<String, String>
        get() = mapOf(
            Pair("activeSubscription", hasActiveSubscriptions.toHeapString()),
            Pair("activeOrder", hasActiveOrders.toHeapString()),
            Pair("activeCredit", hasCredit.toHeapString()),
            Pair("creditAvailable", availableCredit)
        )
}
