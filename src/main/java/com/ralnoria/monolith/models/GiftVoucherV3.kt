/*
 * Models a gift voucher resource with an id, a type tag and nested attributes. Moshi generates its
 * JSON adapter, and type accepts only the string gift_vouchers.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftVoucherV3(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: Type,
    @Json(name = "attributes") val attributes: GiftVoucherV3Attributes,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "gift_vouchers") gift_vouchers("gift_vouchers"),
    }
}
