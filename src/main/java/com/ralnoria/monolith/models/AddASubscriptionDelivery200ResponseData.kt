/*
 * Delivery record with two required string fields; its adapter rejects either one being missing or
 * null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddASubscriptionDelivery200ResponseData (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "delivery_date")
    val deliveryDate: kotlin.String

)
