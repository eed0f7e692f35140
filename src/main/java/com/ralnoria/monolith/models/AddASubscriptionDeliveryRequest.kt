/*
 * Request body carrying the delivery date as a required string under "delivery_date".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddASubscriptionDeliveryRequest (

    @Json(name = "delivery_date")
    val deliveryDate: kotlin.String

)
