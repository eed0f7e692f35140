/*
 * Error body holding an optional list of error entries; an absent errors key decodes as null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminCreateLockingBatch400Response(
    @Json(name = "errors") val errors: List<AdminCreateLockingBatch400ResponseErrorsInner>? = null
)
