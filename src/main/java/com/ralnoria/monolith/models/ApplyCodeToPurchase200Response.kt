/*
 * Response with a required PurchaseV3 under data and an optional included list that defaults to
 * null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyCodeToPurchase200Response (

    @Json(name = "data")
    val data: PurchaseV3,

    @Json(name = "included")
    val included: kotlin.collections.List<ApplyCodeToPurchase200ResponseIncludedInner>? = null

) {

}
