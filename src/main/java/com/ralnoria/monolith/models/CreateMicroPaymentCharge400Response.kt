/*
 * Holds the optional list of error entries read from the "errors" key of a 400 response.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateMicroPaymentCharge400Response(

    @Json(name = "errors")
    val errors: kotlin.collections.List<CreateMicroPaymentCharge400ResponseErrorsInner>? = null,

)
