/*
 * Holds the list of error entries from a response body, which is empty when the errors key is
 * missing.
 */
package com.ralnoria.data.io.network.error.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError<T : DefaultApiErrorData>(
    @Json(name = "errors") val errors: List<T> = listOf()
)
