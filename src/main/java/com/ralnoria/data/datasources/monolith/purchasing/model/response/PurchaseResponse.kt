/*
 * Holds a decoded purchase response with an optional main purchase, included resources and
 * headers; getIncludedByType selects included resources of one kind.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseResponse(
  @Json(name = "data") val `data`: PurchaseV3? = null,
  @Json(name = "included") val included: List<PurchaseResponseIncluded>? = null,
  @Json(name = "headers") val headers: com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseV3Headers? = null
) {
  /**
   * A null included list yields an empty result, and entries whose type is null never match.
   */
  fun getIncludedByType(type: PurchaseResponseIncluded.Type): List<PurchaseResponseIncluded> {
    return included.orEmpty().filter { it.type == type }
  }
}
