/*
 * Delivery screen view state: gift card fields start null, and the footer defaults to
 * review-and-pay and add-another-order labels.
 */
package com.ralnoria.ui.delivery

import com.ralnoria.R
import com.ralnoria.presentation.checkout.CheckoutFooterState

data class DeliveryScreenState(
    val giftCardUrl: String? = null,
    val giftCardMessage: String? = null,
    val footerState: CheckoutFooterState = CheckoutFooterState(
        nextLabel = R.string.checkout_price_footer_review_and_pay,
        multiOrderLabel = R.string.checkout_price_footer_multiorder_add_another
    )
)
