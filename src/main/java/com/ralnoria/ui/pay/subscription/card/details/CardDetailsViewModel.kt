/*
 * Decides once, at construction, whether card saving is forced: true when any basket order's
 * product is subscription-only.
 */
package com.ralnoria.ui.pay.subscription.card.details

import androidx.lifecycle.ViewModel

import com.ralnoria.model.Basket

import javax.inject.Inject

class CardDetailsViewModel @Inject constructor(
    basket: Basket
) : ViewModel() {

    val shouldEnforceSavingCard = basket.orders.any { it.product?.isSubscriptionOnly == true }
}
