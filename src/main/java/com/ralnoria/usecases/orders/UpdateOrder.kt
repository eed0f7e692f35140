/*
 * Assigns a recipient to an order through the repository. Any exception is caught and returned as
 * a failed Result.
 */
package com.ralnoria.usecases.orders

import com.ralnoria.repository.OrdersRepository
import javax.inject.Inject

class UpdateOrder @Inject constructor(
    private val ordersRepository: OrdersRepository
) {

    suspend operator fun invoke(orderId: Int, recipientId: Int): Result<Unit> {
        return runCatching {
            ordersRepository.updateOrder(orderId, recipientId)
        }
    }
}
