/*
 * Holds one optional filter field, name, defaulting to null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveContentsFilterParameter (

    @Json(name = "name")
    val name: kotlin.String? = null

)
