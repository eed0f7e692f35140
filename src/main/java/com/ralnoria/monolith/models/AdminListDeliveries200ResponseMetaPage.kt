/*
 * Carries an optional page size and total count. The JSON key "size" maps to propertySize, and
 * both values default to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminListDeliveries200ResponseMetaPage (

    @Json(name = "size")
    val propertySize: kotlin.Int? = null,

    @Json(name = "total")
    val total: kotlin.Int? = null

)
