/*
 * Sends the basket length with a basket tap; a null length becomes "null".
 */
package com.ralnoria.presentation.heap.event

class HeapAddToBasketEvent(
    private val basketLength: Int?,
) : HeapEvent() {

    override val eventName
        get() = "tapAddToBasket"

    override val params
        get() = mapOf("basketLength" to basketLength.toString())

}
