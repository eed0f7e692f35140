/*
 * Wraps the optional page metadata of a deliveries listing, and page stays null when the key is
 * absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminListDeliveries200ResponseMeta (

    @Json(name = "page")
    val page: AdminListDeliveries200ResponseMetaPage? = null

)
