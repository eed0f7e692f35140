/*
 * A single error entry with code, detail, secondary_code, status and title, all optional and null
 * when missing from the JSON.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminCreateLockingBatch400ResponseErrorsInner(
    @Json(name = "code") val code: String? = null,
    @Json(name = "detail") val detail: String? = null,
    @Json(name = "secondary_code") val secondaryCode: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "title") val title: String? = null
)
