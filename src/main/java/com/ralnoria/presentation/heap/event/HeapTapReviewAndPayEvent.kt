/*
 * Reports the review-and-pay tap. Because basketLength goes through string interpolation, a null
 * length is sent as the text "null".
 */
package com.ralnoria.presentation.heap.event

class HeapTapReviewAndPayEvent(
    private val basketLength: Int?
) : HeapEvent() {

    override val eventName: String
        get() = "tapReviewAndPay"

    override val params: Map<String, String>
        get() = mapOf(Pair("basketLength", "$basketLength"))
}
