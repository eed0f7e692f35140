package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id The ID of the SKU
 */
@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsSkuData (

    /* The ID of the SKU */
    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "type")
    val type: OrderV3RelationshipsSkuData.Type

) {

    /**
    * Values: skus
    */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        /**
         * Only "skus" is accepted, and any other "type" string fails to parse.
         */
        @Json(name = "skus") skus("skus");
    }

}
