/*
 * Declares the Charge model, which Moshi reads and writes through a generated adapter.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only kind is nullable, and no field has a default, so every field must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class Charge(
    @Json(name = "id")                         val id: Int,
    @Json(name = "state")                      val state: String,
    @Json(name = "kind")                       val kind: String?,
    @Json(name = "total_cost_pennies")         val totalCostPennies: Int,
    @Json(name = "total_cost_pre_discount_pennies") val totalCostPreDiscountPennies: Int,
    @Json(name = "currency")                   val currency: String,
)
