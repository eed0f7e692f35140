/*
 * Page of deliveries with its meta, links and status. Every field is optional and defaults to
 * null, so an empty JSON object yields an all-null instance.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminListDeliveries200Response (

    @Json(name = "deliveries")
    val deliveries: kotlin.collections.List<Delivery>? = null,

    @Json(name = "meta")
    val meta: AdminListDeliveries200ResponseMeta? = null,

    @Json(name = "links")
    val links: AdminListDeliveries200ResponseLinks? = null,

    @Json(name = "status")
    val status: kotlin.String? = null

)
