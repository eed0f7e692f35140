/*
 * Holds the five optional relationship links of a purchase, each mapped from its snake_case JSON
 * key and defaulting to null when absent.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.ralnoria.monolith.models.PurchaseV3RelationshipsGiftVoucherRedemptions
import com.ralnoria.monolith.models.PurchaseV3RelationshipsGiftVouchers
import com.ralnoria.monolith.models.PurchaseV3RelationshipsOrders
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each parameter has a default, so an empty JSON object produces an instance with all five links
 * null.
 */
@JsonClass(generateAdapter = true)
data class PurchaseV3Relationships(
    @param:Json(name = "orders") val orders: PurchaseV3RelationshipsOrders? = null,
    @param:Json(name = "code") val code: PurchaseV3RelationshipsCode? = null,
    @param:Json(name = "gift_vouchers") val giftVouchers: PurchaseV3RelationshipsGiftVouchers? =
        null,
    @param:Json(name = "gift_voucher_redemptions") val giftVoucherRedemptions: PurchaseV3RelationshipsGiftVoucherRedemptions? = null,
    @param:Json(name = "gift_voucher") val giftVoucher: PurchaseV3RelationshipsGiftVoucher? = null
)
