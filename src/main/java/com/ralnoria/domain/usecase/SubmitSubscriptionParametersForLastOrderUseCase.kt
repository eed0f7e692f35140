/*
 * Writes the chosen frequency and lily-free flag onto the basket's last order, but only when that
 * order's product is subscription-only. It does nothing when there is no last order or its product
 * is anything else.
 */
package com.ralnoria.domain.usecase

import com.ralnoria.model.Basket

import javax.inject.Inject

class SubmitSubscriptionParametersForLastOrderUseCase @Inject constructor(
    private val basket: Basket
) {

    operator fun invoke(
        frequency: Int,
        isLilyFree: Boolean
    ) {

        basket.getLastOrder()?.let { lastOrder ->
            if (lastOrder.product?.isSubscriptionOnly == true) {
                lastOrder.apply {
                    this.lilyFree = isLilyFree
                    this.frequency = frequency
                }
            }
        }
    }
}
