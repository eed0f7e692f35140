/*
 * Closed set of discount outcomes, so `when` can be exhaustive: an error, uncombinable discounts,
 * or a purchase update.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import com.ralnoria.presentation.checkout.PurchaseUpdateStrategy

sealed class DiscountEvent {

    /**
     * The message is null when none is given.
     */
    data class DiscountError(val message: String? = null) : DiscountEvent()
    data object UncombinableDiscounts : DiscountEvent()
    data class UpdatePurchase(val strategy: PurchaseUpdateStrategy) : DiscountEvent()

}
