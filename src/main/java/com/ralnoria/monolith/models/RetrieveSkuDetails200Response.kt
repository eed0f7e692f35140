/*
 * Wraps optional SKU details; data defaults to null when the JSON omits it.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSkuDetails200Response(

    @Json(name = "data")
    val `data`: RetrieveSkuDetails200ResponseData? = null

)
