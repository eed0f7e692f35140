/*
 * Models a JSON object whose required "errors" key holds a non-null list of error entries.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminMarkDeliveryFailedExternal409Response (

    @Json(name = "errors")
    val errors: kotlin.collections.List<AdminMarkDeliveryFailedExternal409ResponseErrorsInner>

)
