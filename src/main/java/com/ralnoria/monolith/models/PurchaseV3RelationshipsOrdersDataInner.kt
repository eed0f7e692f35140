/*
 * Pairs an id string with a type whose only constant is orders, each bound to its JSON name by
 * @Json.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3RelationshipsOrdersDataInner(

    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: PurchaseV3RelationshipsOrdersDataInner.Type

) {

    /**
     * Values: orders
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        /**
         * Maps only the JSON string "orders"; value holds that same string.
         */
        @Json(name = "orders") orders("orders");
    }
}
