/*
 * Holds a response body whose only field, a client token string, is optional and defaults to null.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1ConfigBraintreeClientTokenGet200Response(

    @Json(name = "braintree_client_token")
    val braintreeClientToken: kotlin.String? = null
)
