/*
 * Module-internal event for viewing credit details, sending the available credit string as given
 * under creditAvailable.
 */
package com.ralnoria.presentation.heap.event

internal class HeapViewCreditDetailsScreenEvent(
    private val availableCredit: String
) : HeapEvent() {

    override val eventName: String
        get() = "viewCreditDetailsScreen"

    override val params: Map<String, String>
        get() = mapOf(
            Pair("creditAvailable", availableCredit)
        )
}
