/*
 * Exposes indexed cached order pages as a flow of domain order lists, which PageMappingCollector
 * maps page by page at collection time.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.models.DomainOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageMappingFlow(
    private val source: Flow<IndexedValue<List<OrderEntity>>>,
    private val repository: OrdersRepositoryImpl,
) : Flow<List<DomainOrder>> {
    override suspend fun collect(collector: FlowCollector<List<DomainOrder>>) {
        // Mapping is lazy: no repository work happens before collect.
        source.collect(PageMappingCollector(collector, repository))
    }
}
