/*
 * Maps each indexed list of cached order entities to domain orders with the repository's
 * buildDomainModel and drops the index, emitting one list per upstream value.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.models.DomainOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ActiveOrdersMappedFlow(
    private val source: Flow<IndexedValue<List<OrderEntity>>>,
    private val repository: OrdersRepositoryImpl,
) : Flow<List<DomainOrder>> {
    override suspend fun collect(collector: FlowCollector<List<DomainOrder>>) {
        source.collect(object : FlowCollector<IndexedValue<List<OrderEntity>>> {
            override suspend fun emit(value: IndexedValue<List<OrderEntity>>) {
                // Mapping runs inside the upstream collect, so the source waits until each mapped
                // list has been emitted.
                collector.emit(repository.buildDomainModel(value.value))
            }
        })
    }
}
