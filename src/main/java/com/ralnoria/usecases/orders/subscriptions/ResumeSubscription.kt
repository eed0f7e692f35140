/*
 * Resumes the subscription for an order through the orders repository and wraps the outcome in a
 * Result, so any throwable comes back as a failure.
 */
package com.ralnoria.usecases.orders.subscriptions

import com.ralnoria.repository.OrdersRepository

import java.time.LocalDate

import javax.inject.Inject

class ResumeSubscription @Inject constructor(
    private val orderRepository: OrdersRepository
) {

    /**
     * When nextDelivery is omitted, null goes to the repository, which decides the date.
     */
    suspend operator fun invoke(orderId: Int, nextDelivery: LocalDate? = null): Result<Unit> {
        return try {
            orderRepository.resumeSubscription(orderId, nextDelivery)
            Result.success(Unit)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }
}
