/*
 * Holds the "data" array of gift voucher redemption references, and Moshi requires the list to be
 * present.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3RelationshipsGiftVoucherRedemptions(
    @Json(name = "data")
    val data: List<PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner>
)
