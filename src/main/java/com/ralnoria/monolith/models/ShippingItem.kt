/*
 * Holds one shipping item read from or written to JSON; every property is nullable and defaults to
 * null, and its nested options object is a ShippingItemOptions.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingItem(
	@Json(name = "name")
	val name: String? = null,

	@Json(name = "code")
	val code: String? = null,

	@Json(name = "quantity")
	val quantity: Int? = null,

	@Json(name = "main")
	val main: Boolean? = null,

	@Json(name = "categories")
	val categories: List<String?>? = null,

	@Json(name = "options")
	val options: ShippingItemOptions? = null
)
