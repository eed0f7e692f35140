/*
 * Resets the local basket by clearing its stored details, optionally clearing the discount, then
 * saving an empty DomainBasket; any exception comes back as a failed Result.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.repository.BasketRepository
import javax.inject.Inject

class ClearBasket @Inject constructor(
    private val basketRepository: BasketRepository,
) {
    /**
     *
     * Clear basket local storage data
     * Clean basket
     *
     */
    suspend operator fun invoke(clearDiscount: Boolean = false) =
        runCatching {
            basketRepository.clearBasketDetails()
            // The default is false, so the stored discount stays unless the caller asks to drop
            // it.
            if (clearDiscount) {
                basketRepository.updateDiscount(null)
            }
            basketRepository.storeBasket(DomainBasket())
        }
}
