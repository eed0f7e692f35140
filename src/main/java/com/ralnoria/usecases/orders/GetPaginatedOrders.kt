/*
 * Returns the repository's Flow of orders, paged by pageSize. Loading the next page is done
 * separately, through FetchOrderPage.
 */
package com.ralnoria.usecases.orders

import com.ralnoria.models.DomainOrder
import com.ralnoria.repository.OrdersRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetPaginatedOrders @Inject constructor(
    private val ordersRepository: OrdersRepository
) {
    operator fun invoke(pageSize: Int): Flow<List<DomainOrder>> {
        return ordersRepository.getPaginatedOrders(pageSize)
    }
}
