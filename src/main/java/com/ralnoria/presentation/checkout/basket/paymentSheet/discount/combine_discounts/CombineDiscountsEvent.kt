/*
 * One-shot events from the combine-discounts sheet; a loading error is the only case.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts

sealed class CombineDiscountsEvent {
    data object CombineSheetLoadingError : CombineDiscountsEvent()
}
