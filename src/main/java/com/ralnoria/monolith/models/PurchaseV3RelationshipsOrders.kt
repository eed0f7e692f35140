/*
 * Holds the list from a JSON object's "data" member as PurchaseV3RelationshipsOrdersDataInner
 * items; it is non-null with no default.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3RelationshipsOrders(

    @Json(name = "data")
    val `data`: List<PurchaseV3RelationshipsOrdersDataInner>

)
