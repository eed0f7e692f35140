/*
 * Holds one price entry read by Moshi: a required currency, optional pennies and discounted
 * pennies, and required reward point totals, with the currency limited to three enum values.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPrices200ResponseDataInnerPrice (

    @Json(name = "currency")
    val currency: Currency,

    @Json(name = "pennies")
    val pennies: kotlin.Int?,

    @Json(name = "discounted_pennies")
    val discountedPennies: kotlin.Int?,

    @Json(name = "reward_points")
    val rewardPoints: kotlin.Int,

    @Json(name = "reward_points_with_bonus")
    val rewardPointsWithBonus: kotlin.Int

) {

    /**
     * Values: GBP,EUR,DKK
     */
    @JsonClass(generateAdapter = false)
    enum class Currency(val value: kotlin.String) {
        @Json(name = "GBP") GBP("GBP"),
        @Json(name = "EUR") EUR("EUR"),
        @Json(name = "DKK") DKK("DKK");
    }

}
