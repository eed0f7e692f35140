/*
 * Models an order resource whose id, type and attributes are required and whose relationships
 * default to null when absent; Moshi generates its adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Type,
    @Json(name = "attributes") val attributes: OrderV3Attributes,
    @Json(name = "relationships") val relationships: OrderV3Relationships? = null
) {

    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name="orders") orders("orders");
    }
}
