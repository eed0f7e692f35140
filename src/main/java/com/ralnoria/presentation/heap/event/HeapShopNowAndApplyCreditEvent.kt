/*
 * Reports the shop-now-and-apply-credit action, sending the available credit string unchanged
 * under creditAvailable.
 */
package com.ralnoria.presentation.heap.event

class HeapShopNowAndApplyCreditEvent(
    private val availableCredit: String
) : HeapEvent() {

    override val eventName: String
        get() = "shopNowAndApplyCredit"

    override val params: Map<String, String>
        get() = mapOf(Pair("creditAvailable", availableCredit))
}
