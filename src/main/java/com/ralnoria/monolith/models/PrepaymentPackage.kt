/*
 * Describes a prepayment package as Moshi reads it from JSON, mapping snake_case keys to
 * properties. The five non-null properties are required, while currency, the eligibility flag and
 * the price may be absent or null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrepaymentPackage(
    @Json(name = "id") val id: Int,
    @Json(name = "campaign_description") val campaignDescription: String,
    @Json(name = "currency") val currency: String?,
    @Json(name = "eligible_for_additional_prepayment") val eligibleForAdditionalPrepayment: Boolean?,
    @Json(name = "name") val name: String,
    @Json(name = "number_of_bouquets") val numberOfBouquets: Int,
    @Json(name = "prepaid_expiry_months") val prepaidExpiryMonths: Int,
    @Json(name = "price_pennies") val pricePennies: Int?
)
