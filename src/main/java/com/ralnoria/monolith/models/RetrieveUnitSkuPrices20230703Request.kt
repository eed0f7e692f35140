/*
 * A request body holding a required, non-null list of SKU entries under the JSON key "skus".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPrices20230703Request(
    @Json(name = "skus")
    val skus: List<RetrieveUnitSkuPrices20230703RequestSkusInner>
)
