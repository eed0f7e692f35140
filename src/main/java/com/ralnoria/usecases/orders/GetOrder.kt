/*
 * Returns a Flow of one order by id; it may emit null. forceRefresh defaults to false and is
 * passed through to the repository.
 */
package com.ralnoria.usecases.orders

import com.ralnoria.models.DomainOrder
import com.ralnoria.repository.OrdersRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetOrder @Inject constructor(
    private val ordersRepository: OrdersRepository
) {

    operator fun invoke(orderId: Int, forceRefresh: Boolean = false): Flow<DomainOrder?> {
        return ordersRepository.getOrder(orderId, forceRefresh)
    }
}
