/*
 * Describes one error entry: code, title and detail are optional strings and status is an optional
 * integer, each null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject4ErrorsInner (
        @Json(name = "code") val code: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "detail") val detail: String? = null,
        @Json(name = "status") val status: Int? = null
) {
}
