package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.basket.repository.PurchaseRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 *
 * Clean order ids of user's basket
 * Clean basket drawer data
 * Clean basketID & basketConfigs data
 *
 */
class CancelPurchase @Inject constructor(
    private val basketRepository: BasketRepository,
    private val purchaseRepository: PurchaseRepository,
) {
    suspend operator fun invoke() = runCatching {

        // Read these before the local basket is replaced below, so the remote removal still has
        // the old order ids and configs.
        val orderIDs = basketRepository.getOrders().mapNotNull { it.orderId }
        val configs = basketRepository.retrieveBasket().basketConfigs
        val basketID = basketRepository.getPurchaseId()

        basketRepository.clearBasketDetails()
        basketRepository.storeBasket(DomainBasket())

        // Remote removal runs only when a purchase id exists. Local data is already cleared by
        // this point, so a failed removal returns a failed Result.
        if (basketID.isNotEmpty()) {
            // Remove every order remotely in parallel; the scope waits for all of them
            coroutineScope {
                orderIDs.forEach { orderID ->
                    async {
                        purchaseRepository.removeOrder(configs, orderID)
                    }
                }
            }
        }
    }
}
