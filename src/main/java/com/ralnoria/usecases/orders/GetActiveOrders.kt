/*
 * Exposes the repository's Flow of active orders unchanged, so collectors receive each list it
 * emits.
 */
package com.ralnoria.usecases.orders

import com.ralnoria.models.DomainOrder
import com.ralnoria.repository.OrdersRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetActiveOrders @Inject constructor(
    private val ordersRepository: OrdersRepository,
) {
    operator fun invoke(): Flow<List<DomainOrder>> {
        return ordersRepository.getActiveOrders()
    }
}
