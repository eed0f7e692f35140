/*
 * Moshi model for the attributes of a discount code, mapping snake_case JSON keys to properties.
 * Every property is nullable and defaults to null, so absent keys leave null.
 */
package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDiscountAttributes(
    @Json(name = "amount")
    val amount: Double? = null,
    @Json(name = "amount_currency")
    val amountCurrency: String? = null,
    @Json(name = "amount_pennies")
    val amountPennies: Long? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "delivery_number_range")
    val deliveryNumberRange: List<Int>? = null,
    @Json(name = "percentage")
    val percentage: Double? = null
)
