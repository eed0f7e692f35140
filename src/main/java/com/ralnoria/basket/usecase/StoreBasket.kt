/*
 * Persists a whole basket by handing it straight to the repository, adding no filtering or checks
 * of its own.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.repository.BasketRepository

import javax.inject.Inject

class StoreBasket @Inject constructor(
  private val basketRepository: BasketRepository
) {

  suspend operator fun invoke(basket: DomainBasket) {
    basketRepository.storeBasket(basket)
  }
}
