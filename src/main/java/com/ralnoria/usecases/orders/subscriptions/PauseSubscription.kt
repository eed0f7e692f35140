/*
 * Pauses the subscription for an order through the orders repository and wraps the outcome in a
 * Result, so any throwable comes back as a failure.
 */
package com.ralnoria.usecases.orders.subscriptions

import com.ralnoria.repository.OrdersRepository

import javax.inject.Inject

class PauseSubscription @Inject constructor(
    private val orderRepository: OrdersRepository
) {

    /**
     * A null reasonId is passed to the repository unchanged.
     */
    suspend operator fun invoke(orderId: Int, reasonId: Int?): Result<Unit> {
        return try {
            orderRepository.pauseSubscription(orderId, reasonId)
            Result.success(Unit)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }
}
