/*
 * Records which discount operation is in flight: none, an addition, or an update of one specific
 * discount.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount

sealed class LoadingState {
    data object Idle : LoadingState()
    data object AddingDiscount : LoadingState()
    data class UpdatingDiscount(val discount: ViewDiscount) : LoadingState()
}
