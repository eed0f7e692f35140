/*
 * Holds the optional errors list of a JSON error response, which stays null when the key is
 * absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminCreateLockingBatch422Response(

    @Json(name = "errors")
    val errors: List<AdminCreateLockingBatch422ResponseErrorsInner>? = null
)
