/*
 * Models the discounts listed on the payment sheet as a closed hierarchy: a credit carrying a
 * formatted amount and an in-use flag, and coded discounts, split into vouchers with an expiry
 * date and plain discount codes.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.model

sealed class ViewDiscount(open val description: String) {

    data class Credit(
        val amount: String,
        val inUse: Boolean = false,
        override val description: String
    ) : ViewDiscount(description)

    sealed class Coded(open val code: String, override val description: String) :
        ViewDiscount(description) {
        data class Voucher(
            override val code: String,
            override val description: String,
            val expiryDate: String,
        ) : Coded(code, description)

        data class DiscountCode(override val code: String, override val description: String) :
            Coded(code, description)
    }
}
