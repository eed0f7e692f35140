/*
 * Passes indexed cached order pages downstream; a short first page first triggers a persisted
 * remote fetch, and an empty first page may then be withheld.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.io.cache.model.order.OrderEntity
import kotlinx.coroutines.flow.FlowCollector

class PageFilterCollector(
    private val downstream: FlowCollector<IndexedValue<List<OrderEntity>>>,
    private val pageSize: Int,
    private val repository: OrdersRepositoryImpl,
) : FlowCollector<IndexedValue<List<OrderEntity>>> {
    override suspend fun emit(value: IndexedValue<List<OrderEntity>>) {
        // A short first cached page triggers a remote fetch; an empty page is dropped when that fetch stored orders
        val shouldEmit = if (value.index == 0 && value.value.size < pageSize) {
            val count = repository.fetchAndPersist(
                isPaginatedResult = true,
                apiCall = {
                    repository.remoteOrderSource.getOrders(
                        repository.orderSorting,
                        pageSize,
                    )
                },
            )
            // With pageSize 20, a first page of 5 orders is emitted after the fetch, but an empty
            // first page is emitted only if the fetch count is 0.
            count == 0 || value.value.isNotEmpty()
        } else {
            // Later pages, and full first pages, pass with no fetch.
            true
        }
        if (shouldEmit) {
            downstream.emit(value)
        }
    }
}
