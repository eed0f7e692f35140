/*
 * Holds a single-resource JSON:API response and exposes it through ApiOrderResult.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper data object for jsonApi response and parsing
 * */
@JsonClass(generateAdapter = true)
data class ApiOrder(
    @Json(name = "data") val data: Data? = null,
    @Json(name = "included") val included: List<Included>? = null
) : ApiOrderResult {
    /**
     * A present data object becomes a one-element list, and a missing one stays null.
     */
    override fun getOrderData(): List<Data>? = data?.let { listOf(it) }

    override fun getIncludedData(): List<Included>? = included
}
