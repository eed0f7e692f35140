/*
 * Immutable state of the discount section. Every field has a default, so DiscountsViewState()
 * means nothing is applied, there is no error, and loading is LoadingState.Idle.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount

data class DiscountsViewState(
    val appliedDiscount: ViewDiscount.Coded.DiscountCode? = null,
    val appliedVouchers: List<ViewDiscount.Coded.Voucher> = emptyList(),
    val credit: ViewDiscount.Credit? = null,
    val mentionMeReferredUrl: String? = null,
    val isFriendReferralEnabled: Boolean = false,
    val availableRewards: List<ViewDiscount.Coded.Voucher> = emptyList(),
    val discountError: ViewDiscountError? = null,
    val loadingState: LoadingState = LoadingState.Idle,
    val purchaseID: String? = null
)
