/*
 * Forwards each indexed cached order downstream as a domain order built by the repository,
 * discarding the index.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.models.DomainOrder
import kotlinx.coroutines.flow.FlowCollector

class OrderMappingCollector(
    private val downstream: FlowCollector<DomainOrder?>,
    private val repository: OrdersRepositoryImpl,
) : FlowCollector<IndexedValue<OrderEntity?>> {
    override suspend fun emit(value: IndexedValue<OrderEntity?>) {
        // A null entity emits null instead of being skipped, so no emission is lost.
        downstream.emit(value.value?.let { repository.buildDomainModel(it) })
    }
}
