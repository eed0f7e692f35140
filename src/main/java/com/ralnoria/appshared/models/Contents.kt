/*
 * Holds a nullable id, type and attributes object read from the same-named JSON keys, all
 * defaulting to null.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contents(
	@Json(name = "id")
	val id: String? = null,
	@Json(name = "type")
	val type: String? = null,
	@Json(name = "attributes")
	val attributes: ContentsAttributes? = null
)
