/*
 * Packages a single-order remote lookup as a suspend function; the remote source is queried on
 * each invoke, never at construction.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrderResult

class OrderRemoteRequest(
    private val repository: OrdersRepositoryImpl,
    private val orderId: Int,
) : suspend () -> ApiOrderResult {
    override suspend fun invoke(): ApiOrderResult = repository.remoteOrderSource.getOrder(orderId)
}
