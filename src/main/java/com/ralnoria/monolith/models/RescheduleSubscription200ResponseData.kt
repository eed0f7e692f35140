/*
 * Holds four required strings under old_delivery_date, new_delivery_date, delivery_date_from and
 * rescheduled_at, kept as plain text with no date parsing.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RescheduleSubscription200ResponseData(

    @Json(name = "old_delivery_date")
    val oldDeliveryDate: kotlin.String,

    @Json(name = "new_delivery_date")
    val newDeliveryDate: kotlin.String,

    @Json(name = "delivery_date_from")
    val deliveryDateFrom: kotlin.String,

    @Json(name = "rescheduled_at")
    val rescheduledAt: kotlin.String
)
