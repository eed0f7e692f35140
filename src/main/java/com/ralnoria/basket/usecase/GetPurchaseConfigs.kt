/*
 * Exposes the basket repository's configs flow unchanged; callers such as CreatePurchaseTimer read
 * only its first value.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.basket.repository.BasketRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPurchaseConfigs @Inject constructor(
    private val basketRepository: BasketRepository,
) {

    operator fun invoke(): Flow<DomainBasketConfigs> {
        return basketRepository.getBasketConfigs()
    }

}
