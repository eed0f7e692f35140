/*
 * Wraps indexed cached order pages so that collecting them runs through PageFilterCollector's
 * fetch-and-filter step.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.io.cache.model.order.OrderEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageFilterFlow(
    private val source: Flow<IndexedValue<List<OrderEntity>>>,
    private val pageSize: Int,
    private val repository: OrdersRepositoryImpl,
) : Flow<IndexedValue<List<OrderEntity>>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<List<OrderEntity>>>) {
        // A new filter is built per collect, so each collection can trigger its own fetch.
        source.collect(PageFilterCollector(collector, pageSize, repository))
    }
}
