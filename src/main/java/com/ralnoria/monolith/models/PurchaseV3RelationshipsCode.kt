/*
 * Wraps the required data object of a purchase's code link for JSON.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class PurchaseV3RelationshipsCode (

    @Json(name = "data")
    val data: PurchaseV3RelationshipsCodeData

)
