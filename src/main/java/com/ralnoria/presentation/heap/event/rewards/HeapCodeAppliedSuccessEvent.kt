/*
 * Reports a successfully applied code or rewards voucher. A null voucherBalance marks a
 * non-voucher code, and that case pulls extra discount details from HeapStateHelper.
 */
package com.ralnoria.presentation.heap.event.rewards

import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper

class HeapCodeAppliedSuccessEvent(
    heapStateHelper: HeapStateHelper,
    private val voucherId: Int? = null,
    private val voucherCode: String? = null,
    private val voucherBalance: Double? = null
) : HeapEvent() {
    override val eventName
        get() = "codeAppliedSuccess"

    /**
     * The discount code is read from the helper only when voucherBalance is null, and only on
     * first access. With a balance present, the info stays null.
     */
    override val heapDiscountCodeInfo: HeapDiscountCode? by lazy {
        heapStateHelper.takeIf { voucherBalance == null }?.getDiscountCode()
    }

    override val params
        get() = mapOf(
            "rewardsVoucherID" to voucherId.toString(),
            "rewardsVoucherCode" to voucherCode,
            "rewardsVoucherValue" to voucherBalance.toString(),
            "rewardsVoucherValuePoints" to null,
            "rewardsVoucherApplication" to voucherBalance?.let { "manual" }
        )
}
