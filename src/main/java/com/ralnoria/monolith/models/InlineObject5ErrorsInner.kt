/*
 * Holds one error entry of optional strings plus an optional integer status, each null when its
 * JSON key is absent or null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject5ErrorsInner(

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "detail")
    val detail: String? = null,

    @Json(name = "status")
    val status: Int? = null,

    @Json(name = "secondary_code")
    val secondaryCode: String? = null

)
