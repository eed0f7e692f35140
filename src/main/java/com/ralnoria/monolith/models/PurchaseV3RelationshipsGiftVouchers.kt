/*
 * Holds the "data" array of gift voucher references, each an id with type "gift_vouchers".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3RelationshipsGiftVouchers(
    @Json(name = "data")
    val data: List<PurchaseV3RelationshipsGiftVouchersDataInner>
)
