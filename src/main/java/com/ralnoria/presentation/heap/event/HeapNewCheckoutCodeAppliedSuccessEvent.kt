/*
 * Builds the "codeAppliedSuccess" event for either a discount code or a rewards voucher. The
 * presence of voucherBalance chooses between them: it suppresses the discount code info and marks
 * the voucher application as manual.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.presentation.heap.HeapDiscountCode
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.toHeapString

class HeapNewCheckoutCodeAppliedSuccessEvent(
    heapStateHelper: HeapStateHelper,
    private val discountCode: String? = null,
    private val discountCodeType: Double? = null,
    private val discountDescription: String? = null,
    private val voucherId: Int? = null,
    private val voucherCode: String? = null,
    private val voucherBalance: Double? = null,
    private val rewardsAvailable: Boolean? = null,
    private val purchaseId: String? = null,
) : HeapEvent() {
    /**
     * Evaluated once on first read, so the helper is only queried if this property is read.
     */
    override val heapDiscountCodeInfo: HeapDiscountCode? by lazy {
        // Discount code info is only built when no voucher balance is given
        if (voucherBalance == null) {
            heapStateHelper.getNewCheckoutDiscountCode(
                discountCode,
                discountCodeType,
                discountDescription
            )
        } else {
            null
        }
    }

    override val eventName: String get() = "codeAppliedSuccess"

    override val params: Map<String, String?>
        get() {
            // A new mutable map is built on every read, so later reads reflect the same
            // constructor values.
            val params = mutableMapOf<String, String?>()

            params["rewardsVoucherID"] = voucherId.toString()
            params["rewardsVoucherCode"] = voucherCode
            params["rewardsVoucherValue"] = voucherBalance.toString()
            // Always sent as an explicit null entry, so the key is present even though it has no
            // value.
            params["rewardsVoucherValuePoints"] = null
            // Mirrors the discount code rule above: with voucherBalance = 5.0,
            // heapDiscountCodeInfo is null and this is "manual"; with voucherBalance null, the
            // discount code info is built and this is null.
            params["rewardsVoucherApplication"] = if (voucherBalance != null) "manual" else null

            params["purchaseID"] = purchaseId

            // A null rewardsAvailable stays null rather than being converted.
            params["rewardsAvailable"] = rewardsAvailable?.toHeapString()

            return params
        }
}
