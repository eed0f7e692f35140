/*
 * Holds one code's attributes for Moshi JSON mapping, where code, the delivery number list and the
 * campaign description must be present, while percentage, amount, amount in pennies and its
 * currency may each be null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CodeV3Attributes (
	@Json(name = "code") val code: String,
	@Json(name = "percentage") val percentage: BigDecimal?,
	@Json(name = "amount") val amount: BigDecimal?,
	@Json(name = "amount_pennies") val amountPennies: Int?,
	@Json(name = "amount_currency") val amountCurrency: String?,
	@Json(name = "delivery_number_range") val deliveryNumberRange: List<Int>,
	@Json(name = "campaign_description") val campaignDescription: String
)
