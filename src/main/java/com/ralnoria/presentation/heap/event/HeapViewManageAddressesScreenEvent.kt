/*
 * Reports viewing the manage-addresses screen, sending addressListLength as a decimal string under
 * the same key.
 */
package com.ralnoria.presentation.heap.event

class HeapViewManageAddressesScreenEvent(
    private val addressListLength: Int
) : HeapEvent() {

    override val eventName: String
        get() = "viewManageAddressesScreen"

    override val params: Map<String, String>
        get() = mapOf(Pair("addressListLength", "$addressListLength"))
}
