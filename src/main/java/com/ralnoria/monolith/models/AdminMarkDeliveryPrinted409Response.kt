package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 409 Conflict response of the admin mark-delivery-printed call.
 *
 * @param errors
 */
@JsonClass(generateAdapter = true)
data class AdminMarkDeliveryPrinted409Response (
    @Json(name = "errors")
    val errors: kotlin.collections.List<AdminMarkDeliveryPrinted409ResponseErrorsInner>
)
