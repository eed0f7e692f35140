/*
 * Returns the basket's last order only when its product is marked subscription-only. A missing
 * order, a missing product or any other product gives null.
 */
package com.ralnoria.domain.usecase

import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder

import javax.inject.Inject

class GetLastOrderAsSubscriptionUseCase @Inject constructor(
    private val basket: Basket
) {

    operator fun invoke(): BasketOrder? {
        val lastOrder = basket.getLastOrder()

        return if (lastOrder?.product?.isSubscriptionOnly == true) {
            lastOrder
        } else {
            null
        }
    }
}
