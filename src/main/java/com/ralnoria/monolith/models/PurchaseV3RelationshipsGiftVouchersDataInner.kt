/*
 * One gift voucher reference: a string id plus a type whose only accepted JSON value is
 * "gift_vouchers".
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3RelationshipsGiftVouchersDataInner(

    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: Type

) {

    /**
     * Values: gift_vouchers
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "gift_vouchers")
        gift_vouchers("gift_vouchers");
    }
}
