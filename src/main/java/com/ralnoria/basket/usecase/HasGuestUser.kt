package com.ralnoria.basket.usecase

import com.ralnoria.basket.repository.BasketRepository
import javax.inject.Inject

class HasGuestUser @Inject constructor(
    private val basketRepository: BasketRepository,
) {

    /**
     * This only asks the basket repository; no user lookup happens here.
     */
    operator fun invoke(): Boolean {
        return basketRepository.hasGuestUser()
    }
}
