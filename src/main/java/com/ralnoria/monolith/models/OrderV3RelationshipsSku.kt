/*
 * Wraps the SKU reference under a required data key for Moshi serialization.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3RelationshipsSku (

    @Json(name = "data")
    val data: OrderV3RelationshipsSkuData

)
