/*
 * Moshi-mapped delivery-date entry: whether the date is deliverable, its delivery options and its
 * stock state, each left null when its key is absent.
 */
package com.ralnoria.data.datasources.dates.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryDateAttributes(
    @Json(name = "date_is_deliverable")
    val dateIsDeliverable: Boolean? = null,

    @Json(name = "delivery_date_options")
    val deliveryDateOptions: List<DeliveryDateOption>? = null,

    @Json(name = "has_stock")
    val hasStock: Boolean? = null,
)
