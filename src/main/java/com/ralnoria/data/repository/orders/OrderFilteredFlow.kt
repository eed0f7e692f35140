/*
 * Wraps a flow of indexed, cached single-order values so that its first emission can trigger a
 * fetch. When that order is missing or forceRefresh is set, the repository's fetchAndPersist is
 * called with a remote getOrder for orderId. The fetch result then decides whether that first
 * value is passed on.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.io.cache.model.order.OrderEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class OrderFilteredFlow(
    private val source: Flow<IndexedValue<OrderEntity?>>,
    private val forceRefresh: Boolean,
    private val repository: OrdersRepositoryImpl,
    private val orderId: Int,
) : Flow<IndexedValue<OrderEntity?>> {
    override suspend fun collect(collector: FlowCollector<IndexedValue<OrderEntity?>>) {
        source.collect(object : FlowCollector<IndexedValue<OrderEntity?>> {
            override suspend fun emit(value: IndexedValue<OrderEntity?>) {
                // The first cached value is only passed on if the refresh it triggers returns 0
                val shouldEmit = if (value.index == 0 && (value.value == null || forceRefresh)) {
                    repository.fetchAndPersist {
                        repository.remoteOrderSource.getOrder(orderId)
                    } == 0
                } else {
                    // Later emissions, and a present first value without forceRefresh, pass
                    // through without a fetch.
                    true
                }
                if (shouldEmit) {
                    collector.emit(value)
                }
            }
        })
    }
}
