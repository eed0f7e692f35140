/*
 * Data model holding an optional list of Contents under JSON key "data".
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV2ContentsGet200Response(

    @Json(name = "data")
    val data: List<Contents>? = null

)
