/*
 * Holds one reschedule-preview entry. It has old and new delivery dates, a delivery_date_from
 * value and a rescheduled_at value, all kept as raw nullable strings that default to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionReschedulePreviewV2200ResponseDataInner(

    @Json(name = "old_delivery_date")
    val oldDeliveryDate: kotlin.String? = null,

    @Json(name = "new_delivery_date")
    val newDeliveryDate: kotlin.String? = null,

    @Json(name = "delivery_date_from")
    val deliveryDateFrom: kotlin.String? = null,

    @Json(name = "rescheduled_at")
    val rescheduledAt: kotlin.String? = null

)
