/*
 * Immutable display state for a checkout price footer: price texts, loyalty and payment flags, and
 * string resource IDs labelling the next and multi-order buttons.
 */
package com.ralnoria.presentation.checkout

import androidx.annotation.StringRes
import com.ralnoria.R

/**
 * Every property has a default, so a bare instance shows both buttons enabled with their default
 * labels and leaves all price fields null.
 */
data class CheckoutFooterState(
    val isNewCheckout: Boolean = false,
    val displayLoyalty: Boolean = false,
    val displayGooglePay: Boolean = false,
    val formattedPrice: String? = null,
    val formattedOriginalPrice: String? = null,
    val totalLoyaltyPoints: Int? = null,
    val multiOrderDiscountFormatted: String? = null,
    val nextEnabled: Boolean = true,
    @StringRes val nextLabel: Int = R.string.checkout_price_footer_review_order,
    val multiOrderEnabled: Boolean = true,
    @StringRes val multiOrderLabel: Int = R.string.checkout_price_footer_multiorder_or_add_another,
    val isDoubleRewardPoints: Boolean = false,
)
