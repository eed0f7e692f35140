/*
 * Adds an order to the remote purchase, then syncs the basket with the returned state.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject

class AddOrderToPurchase @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val basketRepository: BasketRepository,
    private val updateBasketWithPurchase: UpdateBasketWithPurchase
) {

    suspend operator fun invoke(order: DomainBasketOrder): Result<PurchaseState?> =
        kotlin.runCatching {
            // The stored basket is read only for its configurations, which addOrder needs.
            val basket = basketRepository.retrieveBasket()
            purchaseRepository.addOrder(basket.basketConfigs, order).also{
                // The sync happens before the state is returned. An exception from any step gives
                // a failed Result.
                updateBasketWithPurchase(it)
            }

        }

}
