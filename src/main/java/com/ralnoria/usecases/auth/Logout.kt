/*
 * Signs out, then clears orders and cancels the pending purchase, all inside one Result.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.basket.usecase.CancelPurchase
import com.ralnoria.repository.AuthRepository
import com.ralnoria.usecases.orders.ClearOrders

import javax.inject.Inject

class Logout @Inject constructor(
    private val authRepository: AuthRepository,
    private val clearOrders: ClearOrders,
    private val cancelPurchase: CancelPurchase,
) {
    /**
     * Steps run in order, so if one throws, runCatching skips the steps after it.
     */
    suspend operator fun invoke() = runCatching {
        authRepository.logout()
        clearOrders()
        cancelPurchase()
    }
}
