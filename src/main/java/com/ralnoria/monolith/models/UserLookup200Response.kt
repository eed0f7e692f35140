/*
 * Models a user lookup response whose only key, data, is required and must be non-null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLookup200Response(

    @Json(name = "data") val data: UserLookup200ResponseData
)
