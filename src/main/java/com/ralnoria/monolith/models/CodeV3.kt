/*
 * Holds one code resource as an id, a type tag whose only value is codes, and a CodeV3Attributes
 * body, mapped to JSON by Moshi.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeV3 (
	@Json(name = "id") val id: String,
	@Json(name = "type") val type: Type,
	@Json(name = "attributes") val attributes: CodeV3Attributes
) {
	@JsonClass(generateAdapter = false)
	enum class Type(val value: String) {
		@Json(name = "codes") codes("codes");
	}
}
