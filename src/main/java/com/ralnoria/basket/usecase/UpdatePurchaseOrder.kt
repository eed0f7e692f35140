/*
 * Updates an existing purchase order and then syncs the basket with the returned purchase state.
 * Each invoke overload reads the current basket, passes its configs and the order to the purchase
 * repository, then gives the resulting state to updateBasketWithPurchase. Exceptions become a
 * failed Result.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject

class UpdatePurchaseOrder @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val basketRepository: BasketRepository,
    private val updateBasketWithPurchase: UpdateBasketWithPurchase,
) {

    @Deprecated("To be removed together with the old checkout")
    suspend operator fun invoke(
        order: DomainBasketOrder
    ): Result<PurchaseState> = runCatching {

        val basket = basketRepository.retrieveBasket()

        purchaseRepository.updateOrder(basket.basketConfigs, order).also {
            // This runs only after updateOrder has returned, so if it throws, the Result is a
            // failure even though the order update already completed.
            updateBasketWithPurchase(it)
        }
    }

    suspend operator fun invoke(
        order: DomainPendingOrder,
    ): Result<PurchaseState> = runCatching {

        val basket = basketRepository.retrieveBasket()

        purchaseRepository.updateOrder(basket.basketConfigs, order).also {
            updateBasketWithPurchase(it)
        }
    }

}
