/*
 * Holds a nullable currency string and two nullable Int values read from total_cost_pennies and
 * total_cost_pre_discount_pennies; each property is null unless supplied.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentDelivery(
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "total_cost_pennies")
    val totalCostPennies: Int? = null,
    @Json(name = "total_cost_pre_discount_pennies")
    val totalCostPreDiscountPennies: Int? = null
)
