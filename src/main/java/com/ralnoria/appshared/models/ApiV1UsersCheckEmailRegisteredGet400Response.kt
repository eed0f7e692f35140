package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When errors is absent it stays null, not an empty list.
 * Moshi finds the adapter by this class name plus "JsonAdapter", so renaming one without the other
 * breaks lookup.
 */
@JsonClass(generateAdapter = true)
data class ApiV1UsersCheckEmailRegisteredGet400Response(

    @Json(name = "errors")
    val errors: kotlin.collections.List<CodesErrorResponse>? = null

)
