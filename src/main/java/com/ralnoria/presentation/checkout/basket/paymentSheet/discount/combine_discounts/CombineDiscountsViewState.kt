/*
 * Models the combine-discounts sheet as either initialising or loaded with the code, the credit,
 * the selected option and optional prices.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount

sealed class CombineDiscountsViewState {
    data object Initialising: CombineDiscountsViewState()

    data class Loaded(
        val discountOption: ViewDiscount.Coded.DiscountCode,
        val creditOption: ViewDiscount.Credit,
        val selectedDiscount: ViewDiscount,
        val formattedPrice: String? = null,
        val formattedPreDiscountPrice: String? = null
    ): CombineDiscountsViewState()
}
