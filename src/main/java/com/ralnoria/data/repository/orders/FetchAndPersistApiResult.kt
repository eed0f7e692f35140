/*
 * Runs the given API call once and returns its result unchanged.
 */
package com.ralnoria.data.repository.orders

import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrderResult

private suspend fun fetchAndPersistApiResult(
    apiCall: suspend () -> ApiOrderResult,
): ApiOrderResult = apiCall()
