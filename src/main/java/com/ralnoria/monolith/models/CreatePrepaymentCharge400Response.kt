/*
 * Carries the optional list of error entries under the JSON key errors, defaulting to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePrepaymentCharge400Response (

    @Json(name = "errors")
    val errors: kotlin.collections.List<CreatePrepaymentCharge400ResponseErrorsInner>? = null

)
