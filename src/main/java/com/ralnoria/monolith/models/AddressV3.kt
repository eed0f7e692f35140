/*
 * Models one address resource as an id, a fixed type tag and its attributes, with each property
 * mapped to its JSON key.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressV3 (
       @Json(name = "id")
       val id: String,
       @Json(name = "type")
       val type: Type,
       @Json(name = "attributes")
       val attributes: AddressV3Attributes,
) {
   @JsonClass(generateAdapter = false)
   enum class Type(val value: String) {
       @Json(name = "addresses") addresses("addresses"),
   }
}
