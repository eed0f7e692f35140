/*
 * Models one shipping option as a JSON resource read and written through Moshi, pairing an id and
 * a type tag with a nested attributes object.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingOptionV3(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: Type,
    @Json(name = "attributes")
    val attributes: ShippingOptionV3Attributes,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "shipping_options")
        shipping_options("shipping_options"),
    }
}
