/*
 * Suspends while the orders repository clears its stored orders; any error propagates to the
 * caller.
 */
package com.ralnoria.usecases.orders

import com.ralnoria.repository.OrdersRepository
import javax.inject.Inject

class ClearOrders @Inject constructor(
    private val orderRepository: OrdersRepository
) {
    suspend operator fun invoke() {
        orderRepository.clearOrders()
    }
}
