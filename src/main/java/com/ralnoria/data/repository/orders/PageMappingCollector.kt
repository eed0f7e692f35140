/*
 * Turns each indexed cached page into a list of domain orders via the repository, dropping the
 * index.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.io.cache.model.order.OrderEntity
import com.ralnoria.models.DomainOrder
import kotlinx.coroutines.flow.FlowCollector

class PageMappingCollector(
    private val downstream: FlowCollector<List<DomainOrder>>,
    private val repository: OrdersRepositoryImpl,
) : FlowCollector<IndexedValue<List<OrderEntity>>> {
    override suspend fun emit(value: IndexedValue<List<OrderEntity>>) {
        // Every page, empty ones included, produces one downstream emission.
        downstream.emit(repository.buildDomainModel(value.value))
    }
}
