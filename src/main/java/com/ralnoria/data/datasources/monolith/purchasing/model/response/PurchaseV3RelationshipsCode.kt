/*
 * Wraps the optional data object of a purchase's code relationship, read from the data JSON key.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3RelationshipsCodeData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3RelationshipsCode(
    @param:Json(name = "data") val `data`: PurchaseV3RelationshipsCodeData? = null
)
