/*
 * Wraps a flow of indexed cached orders so that collecting it maps each one to a nullable domain
 * order through OrderMappingCollector.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.models.DomainOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderMappingFlow(
    private val source: Flow<IndexedValue<OrderEntity?>>,
    private val repository: OrdersRepositoryImpl,
) : Flow<DomainOrder?> {
    override suspend fun collect(collector: FlowCollector<DomainOrder?>) {
        // Each collect call collects the source again with a fresh wrapper.
        source.collect(OrderMappingCollector(collector, repository))
    }
}
