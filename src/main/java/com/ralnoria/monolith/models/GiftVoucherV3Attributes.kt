/*
 * Holds a voucher's code, its initial value and its balance as whole pennies in an Int, its
 * currency, its expiry as a string and a loyalty flag. Every property is required and non-null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftVoucherV3Attributes(
    @Json(name = "code") val code: String,
    @Json(name = "initial_value_pennies") val initialValuePennies: Int,
    @Json(name = "balance_pennies") val balancePennies: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "expires_on") val expiresOn: String,
    @Json(name = "is_loyalty") val isLoyalty: Boolean,
)
