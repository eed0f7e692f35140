package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount

// Content type for each applied discount item; every item uses the default (null) content type.
internal class DiscountItemKeyLambda(
    private val items: List<ViewDiscount.Coded>,
) : (Int) -> Any? {
    /**
     * index must be within items; an out-of-range index throws before null is returned.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
