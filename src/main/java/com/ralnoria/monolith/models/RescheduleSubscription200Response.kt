/*
 * Wraps the reschedule result, and data defaults to null when its key is absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RescheduleSubscription200Response(

    @Json(name = "data")
    val data: RescheduleSubscription200ResponseData? = null
)
