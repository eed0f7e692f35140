/*
 * Holds one prepayment charge as an immutable value whose fields map to snake_case JSON keys.
 * Non-null Kotlin types mark the keys a read must find, while the nullable ones may be null or
 * absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up an adapter class named after this type, which
 * PrepaymentChargeJsonAdapter supplies.
 */
@JsonClass(generateAdapter = true)
data class PrepaymentCharge(
    @Json(name = "id") val id: Int,
    @Json(name = "state") val state: String,
    @Json(name = "kind") val kind: String?,
    @Json(name = "total_cost_pennies") val totalCostPennies: Int,
    @Json(name = "total_cost_pre_discount_pennies") val totalCostPreDiscountPennies: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "confirmation_url") val confirmationUrl: String?,
    @Json(name = "first_prepaid_delivery_date") val firstPrepaidDeliveryDate: String?,
    @Json(name = "use_credit") val useCredit: Boolean,
    @Json(name = "credited_pennies") val creditedPennies: Int,
    @Json(name = "gift_voucher_pennies") val giftVoucherPennies: Int,
    @Json(name = "gift_vouchers") val giftVouchers: List<Any>
)
