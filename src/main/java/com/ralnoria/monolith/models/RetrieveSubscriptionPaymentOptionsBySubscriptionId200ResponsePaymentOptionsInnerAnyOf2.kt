package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param type The type of the payment option.
 * @param id
 * @param expiresOn
 */
@JsonClass(generateAdapter = true)
data class RetrieveSubscriptionPaymentOptionsBySubscriptionId200ResponsePaymentOptionsInnerAnyOf2 (

    /* The type of the payment option. */
    @Json(name = "type")
    val type: kotlin.String? = null,

    @Json(name = "id")
    val id: kotlin.Int? = null,

    @Json(name = "expires_on")
    val expiresOn: kotlin.String? = null

)
