/*
 * Data class for a 409 conflict reply, holding a list of error entries that must always be
 * present.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminMarkDeliveryFulfilled409Response (

    @Json(name = "errors")
    val errors: kotlin.collections.List<AdminMarkDeliveryFulfilled409ResponseErrorsInner>

)
