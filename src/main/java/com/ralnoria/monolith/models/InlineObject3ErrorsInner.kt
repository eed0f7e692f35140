/*
 * Describes one error entry: code, title, detail and status are optional strings, each null when
 * its key is absent from JSON.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject3ErrorsInner (
        @Json(name = "code") val code: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "detail") val detail: String? = null,
        @Json(name = "status") val status: String? = null
) {
}
