/*
 * Holds one SKU record for Moshi JSON binding: a string id, a type enum with the single value
 * skus, and nested attributes.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkuV3(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Type,
    @Json(name = "attributes") val attributes: SkuV3Attributes
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "skus") skus("skus")
        ;
    }
}
