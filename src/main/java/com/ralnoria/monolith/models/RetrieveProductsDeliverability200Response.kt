/*
 * Wraps a deliverability reply whose optional data list defaults to null when the JSON omits it.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveProductsDeliverability200Response (
    @Json(name = "data")
    val data: List<RetrieveProductsDeliverability200ResponseDataInner>? = null
)
