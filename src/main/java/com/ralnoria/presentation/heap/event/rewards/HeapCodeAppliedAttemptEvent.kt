/*
 * Reports a manually entered discount code attempt along with where it was typed.
 */
package com.ralnoria.presentation.heap.event.rewards

import com.ralnoria.presentation.heap.event.HeapEvent

class HeapCodeAppliedAttemptEvent(
    private val codeEntered: String,
    private val purchaseId: String? = null,
    private val codeInputLocationKey: String? = null
) : HeapEvent() {
    override val eventName
        get() = "codeAppliedAttempt"

    override val params
        get() = mapOf(
            "codeInputLocation"
                to (codeInputLocationKey ?: "payment options screen"),
            "codeEntered" to codeEntered,
            "codeApplication" to "manual",
            "purchaseID" to purchaseId
        )
}
