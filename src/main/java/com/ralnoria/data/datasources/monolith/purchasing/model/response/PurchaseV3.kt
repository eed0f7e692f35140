/*
 * Models the main purchase resource with id, type, attributes and relationships. All are non-null
 * without defaults, so each must be present in the JSON.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3Attributes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3(
  @Json(name = "id") val id: String,
  @Json(name = "type") val type: Type,
  @Json(name = "attributes") val attributes: PurchaseV3Attributes,
  @Json(name = "relationships") val relationships: PurchaseV3Relationships
) {
  @JsonClass(generateAdapter = false)
  enum class Type(val value: String) {
    /**
     * This is the only accepted type string; any other fails enum decoding.
     */
    @Json(name = "purchases") purchases("purchases")
  }
}
