/*
 * Pairs a product id with a type restricted to three values, each bound to its JSON string.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsProductData(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Type
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "one_offs") one_offs("one_offs"),
        @Json(name = "subscriptions") subscriptions("subscriptions"),
        @Json(name = "bundles") bundles("bundles")
    }
}
