/*
 * Wraps a flow of indexed, cached active-order lists so that its first emission can trigger a
 * remote fetch of active orders through the repository's fetchAndPersist. A fetch happens when
 * that first list is empty or the repository's shouldRefresh returns true, and the fetch result
 * decides whether the value goes downstream. Later emissions pass straight through.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.datasources.orders.remote.RemoteOrderSource
import com.ralnoria.data.io.cache.model.order.OrderEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ActiveOrdersFilteredFlow(
    private val source: Flow<IndexedValue<List<OrderEntity>>>,
    private val repository: OrdersRepositoryImpl,
) : Flow<IndexedValue<List<OrderEntity>>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<List<OrderEntity>>>) {
        source.collect(object : FlowCollector<IndexedValue<List<OrderEntity>>> {
            // Only the source's first emission (index 0) can start a fetch, and shouldRefresh is
            // not called when that list is empty.
            override suspend fun emit(value: IndexedValue<List<OrderEntity>>) {
                // The first cached value is only passed on if the refresh it triggers returns 0
                val shouldEmit = if (value.index == 0 && (value.value.isEmpty() || repository.shouldRefresh())) {
                    // The refresh time is recorded before the fetch starts, so it is set whatever
                    // the fetch returns.
                    repository.lastRefresh = Date()
                    repository.fetchAndPersist(isActive = true) {
                        repository.remoteOrderSource.getOrders(
                            filterState = RemoteOrderSource.FilterState.active,
                        )
                    } == 0
                } else {
                    // Every later value, and a non-empty first value when no refresh is due, is
                    // emitted unchanged.
                    true
                }
                if (shouldEmit) collector.emit(value)
            }
        })
    }
}
