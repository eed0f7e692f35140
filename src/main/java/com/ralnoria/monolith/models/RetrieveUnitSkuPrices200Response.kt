/*
 * Wraps an optional list of unit SKU price entries under the JSON key data.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPrices200Response (
    @Json(name = "data")
    val data: kotlin.collections.List<RetrieveUnitSkuPrices200ResponseDataInner>? = null
)
