/*
 * Holds the attributes of a code response as nullable values that default to null, each mapped to
 * a snake_case JSON key. Moshi reads and writes it through
 * CodesSuccessResponseAttributesJsonAdapter, and CodesSuccessResponse nests it under "attributes".
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CodesSuccessResponseAttributes(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "combinable")
    val combinable: Boolean? = null,
    @Json(name = "percentage")
    val percentage: Int? = null,
    @Json(name = "amount")
    val amount: BigDecimal? = null,
    @Json(name = "amount_pennies")
    val amountPennies: Int? = null,
    @Json(name = "amount_currency")
    val amountCurrency: String? = null,
    @Json(name = "delivery_number_range")
    val deliveryNumberRange: List<Int>? = null,
    @Json(name = "campaign_description")
    val campaignDescription: String? = null
)
