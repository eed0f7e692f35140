/*
 * Wraps an optional list of SubscriptionReschedulePreviewV2200ResponseDataInner under the key
 * data; the list is null when the key is absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionReschedulePreviewV2200Response(
    @param:Json(name = "data")
    val data: List<SubscriptionReschedulePreviewV2200ResponseDataInner>? = null
)
