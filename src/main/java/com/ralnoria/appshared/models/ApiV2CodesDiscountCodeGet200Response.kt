/*
 * Data model holding an optional list of CodesSuccessResponse under JSON key "data".
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV2CodesDiscountCodeGet200Response(

    @Json(name = "data")
    val data: List<CodesSuccessResponse>? = null

)
