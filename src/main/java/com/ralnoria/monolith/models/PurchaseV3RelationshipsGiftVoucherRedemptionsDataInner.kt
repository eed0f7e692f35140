/*
 * One redemption reference: a string id plus a type that must read "gift_voucher_redemptions".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3RelationshipsGiftVoucherRedemptionsDataInner(

    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: Type

) {

    /**
     * Values: gift_voucher_redemptions
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "gift_voucher_redemptions")
        gift_voucher_redemptions("gift_voucher_redemptions");
    }
}
