/*
 * Holds the undated request body: a required, non-null list of SKU entries to price.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPricesRequest(

    @Json(name = "skus")
    val skus: List<RetrieveUnitSkuPricesRequestSkusInner>,
)
