/*
 * Request body for creating a card. Every field is nullable with a null default, and JSON names
 * are snake_case. kind is limited to four enum values.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1CardsPostRequest(

    @Json(name = "temporary")
    val temporary: kotlin.Boolean? = null,

    @Json(name = "shipping_country_id")
    val shippingCountryId: kotlin.Int? = null,

    @Json(name = "stripe_token")
    val stripeToken: kotlin.String? = null,

    @Json(name = "token")
    val token: kotlin.String? = null,

    @Json(name = "kind")
    val kind: ApiV1CardsPostRequest.Kind? = null

) {

    /**
     * Values: apple_pay,card,braintree,klarna
     */
    @JsonClass(generateAdapter = false)
    enum class Kind(val value: String) {
        @Json(name = "apple_pay")
        apple_pay("apple_pay"),
        @Json(name = "card")
        card("card"),
        @Json(name = "braintree")
        braintree("braintree"),
        @Json(name = "klarna")
        klarna("klarna")
    }
}
