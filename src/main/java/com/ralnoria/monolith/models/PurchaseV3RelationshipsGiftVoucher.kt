/*
 * Links a purchase to one gift voucher through a required data object.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3RelationshipsGiftVoucher(
    @Json(name = "data")
    val data: PurchaseV3RelationshipsGiftVouchersDataInner
)
