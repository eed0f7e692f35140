/*
 * Models one gift voucher redemption as a JSON resource with an id, a fixed type tag and a nested
 * attributes object.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftVoucherRedemptionV3(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: Type,
    @Json(name = "attributes")
    val attributes: GiftVoucherRedemptionV3Attributes
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "gift_voucher_redemptions")
        gift_voucher_redemptions("gift_voucher_redemptions")
    }
}
