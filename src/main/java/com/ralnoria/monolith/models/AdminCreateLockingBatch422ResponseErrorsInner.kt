/*
 * Holds one error entry with five optional fields, each defaulting to null so that any JSON key
 * may be missing.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminCreateLockingBatch422ResponseErrorsInner(

    @Json(name = "code")
    val code: kotlin.String? = null,

    @Json(name = "detail")
    val detail: kotlin.String? = null,

    @Json(name = "secondary_code")
    val secondaryCode: kotlin.String? = null,

    @Json(name = "status")
    val status: kotlin.Int? = null,

    @Json(name = "title")
    val title: kotlin.String? = null
)
