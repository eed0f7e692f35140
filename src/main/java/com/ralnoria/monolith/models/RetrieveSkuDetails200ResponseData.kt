/*
 * Holds one SKU details resource with a required id, type and attributes.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * None of the properties has a default, so the generated adapter fails when any key is missing.
 */
@JsonClass(generateAdapter = true)
data class RetrieveSkuDetails200ResponseData(

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "type")
    val type: RetrieveSkuDetails200ResponseData.Type,

    @Json(name = "attributes")
    val attributes: RetrieveSkuDetails200ResponseDataAttributes

) {

    /**
     * Values: sku_details
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        /**
         * The only constant; both its JSON name and its value are sku_details.
         */
        @Json(name = "sku_details") sku_details("sku_details");
    }
}
