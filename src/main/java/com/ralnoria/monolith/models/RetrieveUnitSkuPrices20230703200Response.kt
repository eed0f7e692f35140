/*
 * Wraps an optional list of data entries under the "data" key; an absent key leaves it null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPrices20230703200Response (

    @Json(name = "data")
    val data: List<RetrieveUnitSkuPrices20230703200ResponseDataInner>? = null

)
