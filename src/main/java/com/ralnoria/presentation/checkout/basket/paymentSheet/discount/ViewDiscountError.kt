/*
 * Discount errors for display; each subclass overrides errorMessage, so reads return its own
 * value, not the null passed to the parent.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

sealed class ViewDiscountError(
    open val errorMessage: String?
) {
    data class DiscountError(
        override val errorMessage: String? = null
    ) : ViewDiscountError(errorMessage = null)

    data class DiscountNotFoundError(
        override val errorMessage: String? = null,
        val newDiscountCode: String? = null
    ) : ViewDiscountError(errorMessage = null)
}
