/*
 * Holds one JSON resource object whose attributes, id and type may each be absent, each defaulting
 * to null.
 */
package com.ralnoria.data.datasources.reason.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "attributes") val attributes: Attributes? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null
)
