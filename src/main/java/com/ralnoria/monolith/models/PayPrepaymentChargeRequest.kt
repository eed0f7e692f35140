package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 
 * @param useCredit Whether to use account credit
 * @param giftVouchers Gift vouchers to be used as payment.
 */
@JsonClass(generateAdapter = true)
data class PayPrepaymentChargeRequest (

    /* Whether to use account credit */
    @Json(name = "use_credit")
    val useCredit: kotlin.Boolean? = null,

    /* Gift vouchers to be used as payment. */
    @Json(name = "gift_vouchers")
    val giftVouchers: kotlin.collections.List<kotlin.Any>? = null

)
