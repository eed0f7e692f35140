/*
 * Holds a multi-resource JSON:API response with metadata, exposed through ApiOrderResult.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper data object for jsonApi response and parsing
 * */
@JsonClass(generateAdapter = true)
data class ApiOrders(
    @Json(name = "data") val data: List<Data>? = emptyList(),
    @Json(name = "included") val included: List<Included>? = emptyList(),
    @Json(name = "meta") val meta: Meta? = Meta()
) : ApiOrderResult {
    /**
     * Kotlin defaults apply only when an argument is omitted. An explicit null is kept, and the
     * getters return it unchanged.
     */
    override fun getOrderData(): List<Data>? = data
    override fun getIncludedData(): List<Included>? = included
    override fun getMetaData(): Meta? = meta
}
