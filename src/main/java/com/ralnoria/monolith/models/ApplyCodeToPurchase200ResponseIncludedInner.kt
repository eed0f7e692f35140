/*
 * Model for one item of the included list. It has a required id, type and attributes, plus
 * optional relationships that default to null. The type field is limited to ten enum constants.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyCodeToPurchase200ResponseIncludedInner (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "type")
    val type: ApplyCodeToPurchase200ResponseIncludedInner.Type,

    @Json(name = "attributes")
    val attributes: SkuV3Attributes,

    @Json(name = "relationships")
    val relationships: OrderV3Relationships? = null

) {

    /**
     * Values: codes,gift_vouchers,gift_voucher_redemptions,orders,one_offs,subscriptions,bundles,addresses,shipping_options,skus
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        @Json(name = "codes")
        codes("codes"),
        @Json(name = "gift_vouchers")
        gift_vouchers("gift_vouchers"),
        @Json(name = "gift_voucher_redemptions")
        gift_voucher_redemptions("gift_voucher_redemptions"),
        @Json(name = "orders")
        orders("orders"),
        @Json(name = "one_offs")
        one_offs("one_offs"),
        @Json(name = "subscriptions")
        subscriptions("subscriptions"),
        @Json(name = "bundles")
        bundles("bundles"),
        @Json(name = "addresses")
        addresses("addresses"),
        @Json(name = "shipping_options")
        shipping_options("shipping_options"),
        @Json(name = "skus")
        skus("skus");
    }

}
