/*
 * Carries a JSON object with type, code, initial and balance amounts, expiry, loyalty flag and
 * currency, read and written by the adapter in the matching JsonAdapter file. Every property is
 * nullable with a null default, so missing keys give null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf1 (

    @Json(name = "type")
    val type: kotlin.String? = null,

    @Json(name = "code")
    val code: kotlin.String? = null,

    @Json(name = "initial_value_pennies")
    val initialValuePennies: kotlin.Int? = null,

    @Json(name = "balance_pennies")
    val balancePennies: kotlin.Int? = null,

    @Json(name = "expires_on")
    val expiresOn: kotlin.String? = null,

    @Json(name = "is_loyalty")
    val isLoyalty: kotlin.Boolean? = null,

    @Json(name = "currency")
    val currency: kotlin.String? = null
)
