/*
 * Describes one error entry with optional code, detail, status and title, each null when absent;
 * the class is open, and ApiError's type parameter is bounded by it.
 */
package com.ralnoria.data.io.network.error.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class DefaultApiErrorData(
    @Json(name = "code") open val code: String? = null,
    @Json(name = "detail") open val detail: String? = null,
    @Json(name = "status") open val status: Int? = null,
    @Json(name = "title") open val title: String? = null
)
