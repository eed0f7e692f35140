/*
 * Wraps an optional delivery record under the JSON key "data", which stays null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddASubscriptionDelivery200Response (

    @Json(name = "data")
    val data: AddASubscriptionDelivery200ResponseData? = null

)
