/*
 * Holds an optional success flag and error message read from JSON, both defaulting to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookCallback401Response(
	@Json(name = "success")
	val success: Boolean? = null,
	@Json(name = "error")
	val error: String? = null
)
