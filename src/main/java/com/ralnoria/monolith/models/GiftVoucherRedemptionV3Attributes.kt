/*
 * Holds a gift voucher redemption's fields; in JSON every field is required and non-null except
 * completed_at, which may be null or absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftVoucherRedemptionV3Attributes(
    @Json(name = "amount_pennies")
    val amountPennies: Int,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "order_id")
    val orderId: Int,
    @Json(name = "gift_voucher_id")
    val giftVoucherId: String,
    @Json(name = "completed")
    val completed: Boolean,
    @Json(name = "completed_at")
    val completedAt: String?
)
