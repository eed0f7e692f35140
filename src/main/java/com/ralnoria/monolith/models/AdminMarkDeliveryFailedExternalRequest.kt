/*
 * Models a request body carrying one required, non-null string under "failure_reason".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminMarkDeliveryFailedExternalRequest (

    @Json(name = "failure_reason")
    val failureReason: kotlin.String

)
