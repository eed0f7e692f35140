/*
 * Links an order record to its product in the response's included section.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.data.datasources.orders.remote.model.response.ApiOrderResult
import com.ralnoria.data.datasources.orders.remote.model.response.Data
import com.ralnoria.data.datasources.orders.remote.model.response.Included

/**
 * The first id match wins; returns null when there is no included data or no match.
 */
fun ApiOrderResult.getProduct(data: Data): Included? =
    this.getIncludedData()?.firstOrNull { it.id == data.relationships?.product?.data?.id }
