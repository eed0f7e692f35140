package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error response body with status 422.
 *
 * @param errors An array of one or more error objects 
 */


@JsonClass(generateAdapter = true)
data class FinalizeStripePaymentIntent422Response (

    @Json(name = "errors")
    val errors: kotlin.collections.List<FinalizeStripePaymentIntent422ResponseErrorsInner>? = null

)
