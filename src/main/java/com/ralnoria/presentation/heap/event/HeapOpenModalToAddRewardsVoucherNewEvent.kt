/*
 * Builds the analytics event fired when the modal for adding a rewards voucher opens, carrying the
 * purchase ID and whether rewards are available.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.toHeapString

class HeapOpenModalToAddRewardsVoucherNewEvent(
    private val purchaseID: String,
    private val rewardsAvailable: Boolean
) : HeapEvent() {

    override val eventName: String
        get() = "openModalToAddRewardsVoucher"

    /**
     * The map holds only strings, so the boolean goes through toHeapString before being sent.
     */
    override val params: Map<String, String>
        get() = mapOf("purchaseID" to purchaseID,
        "rewardsAvailable" to rewardsAvailable.toHeapString())
}
