/*
 * Loads one order page from the remote source by URL and returns the API result unchanged.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.datasources.orders.remote.RemoteOrderSource
import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrderResult

private suspend fun fetchOrderPageResult(
    remoteOrderSource: RemoteOrderSource,
    url: String,
): ApiOrderResult = remoteOrderSource.getOrderPage(url)
