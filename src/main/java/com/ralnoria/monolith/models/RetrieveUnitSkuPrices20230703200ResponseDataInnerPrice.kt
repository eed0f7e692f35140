/*
 * Holds the price of one SKU: a required currency and two optional amounts in pennies, a regular
 * one and a discounted one, stored under snake_case JSON keys.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice(
    @Json(name = "currency")
    val currency: Currency,
    @Json(name = "pennies")
    val pennies: kotlin.Int?,
    @Json(name = "discounted_pennies")
    val discountedPennies: kotlin.Int?
) {
    @JsonClass(generateAdapter = false)
    enum class Currency(val value: kotlin.String) {
                @Json(name = "GBP") GBP("GBP"),
                @Json(name = "EUR") EUR("EUR"),
                @Json(name = "DKK") DKK("DKK"),
    }
}
