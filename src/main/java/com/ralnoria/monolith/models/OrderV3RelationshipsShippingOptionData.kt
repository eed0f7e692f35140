/*
 * Identifies a shipping option in an order's relationships by id. Its type can only be
 * "shipping_options", so any other type string fails decoding.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsShippingOptionData(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Type
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "shipping_options") shipping_options("shipping_options")
    }
}
