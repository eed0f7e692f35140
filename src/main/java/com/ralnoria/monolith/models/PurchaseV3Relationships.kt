/*
 * Holds a purchase's optional links to orders, a code, gift vouchers, voucher redemptions and one
 * gift voucher, read from JSON by Moshi. Each field defaults to null, so an absent key leaves that
 * link unset.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3Relationships(

    @Json(name = "orders")
    val orders: PurchaseV3RelationshipsOrders? = null,

    @Json(name = "code")
    val code: PurchaseV3RelationshipsCode? = null,

    @Json(name = "gift_vouchers")
    val giftVouchers: PurchaseV3RelationshipsGiftVouchers? = null,

    @Json(name = "gift_voucher_redemptions")
    val giftVoucherRedemptions: PurchaseV3RelationshipsGiftVoucherRedemptions? = null,

    @Json(name = "gift_voucher")
    val giftVoucher: PurchaseV3RelationshipsGiftVoucher? = null
)
