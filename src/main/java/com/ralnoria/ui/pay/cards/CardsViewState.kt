/*
 * Screen state for the cards page; its defaults describe an empty screen with no methods, rewards
 * or discounts. Unlike the other fields, addedDiscounts is a var.
 */
package com.ralnoria.ui.pay.cards

import com.ralnoria.R
import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.models.PaymentMethodType
import com.ralnoria.presentation.checkout.CheckoutFooterState
import com.ralnoria.presentation.pay.discount.model.ViewDiscount

data class CardsViewState(
    val enabledPaymentMethods: List<PaymentMethodType> = emptyList(),
    val paypalSetup: Boolean = false,
    val cardAdded: Boolean = false,
    val footerState: CheckoutFooterState = CheckoutFooterState(nextLabel = R.string.checkout_price_footer_review_order),
    val isRewardsMember: Boolean = false,
    val availableRewards: List<LoyaltyReward> = emptyList(),
    var addedDiscounts: List<ViewDiscount> = emptyList(),
) {
    /**
     * Matches rewards to discounts by code. With rewards A and B and discount A added, it returns
     * true; once both are added, it returns false.
     */
    fun areMoreRewardsAvailable() =
        availableRewards
            .filter { reward ->
                addedDiscounts.none { discount ->
                    discount.code == reward.code
                }
            }.isNotEmpty()
}
