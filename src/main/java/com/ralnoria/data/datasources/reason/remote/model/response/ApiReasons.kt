/*
 * Top-level reasons response, holding the list under the JSON key data, or null when that key is
 * absent.
 */
package com.ralnoria.data.datasources.reason.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiReasons(
    @Json(name = "data")
    val data: List<Data>? = null,
)
