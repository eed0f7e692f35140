/*
 * Declares a purchase record whose id, type, attributes and relationships map to JSON keys of the
 * same names.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class PurchaseV3(
		@Json(name = "id")
		val id: String,
		@Json(name = "type")
		val type: Type,
		@Json(name = "attributes")
		val attributes: PurchaseV3Attributes,
		@Json(name = "relationships")
		val relationships: PurchaseV3Relationships
) {
		@JsonClass(
			generateAdapter = false
	)
		enum class Type(
			val value: String
	) {
		/**
		 * The only constant, and it is serialized as the string purchases.
		 */
		@Json(name = "purchases")
		purchases("purchases");
		}
}
