package com.ralnoria.data.io.network.error.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class DefaultApiErrorData(
    @Json(name = "code") val code: String? = null,
    @Json(name = "detail") val detail: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "title") val title: String? = null
)
