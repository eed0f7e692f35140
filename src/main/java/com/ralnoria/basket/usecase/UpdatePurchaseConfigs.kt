/*
 * Forwards basket configs to the repository inside runCatching.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.basket.repository.BasketRepository
import javax.inject.Inject

class UpdatePurchaseConfigs @Inject constructor(
    private val basketRepository: BasketRepository,
) {

    /**
     * Failures come back as a Result.
     */
    suspend operator fun invoke(basketConfigs: DomainBasketConfigs) = runCatching {
        // On success the Result carries this call's return value.
        basketRepository.updateBasketConfigs(basketConfigs)
    }
}
