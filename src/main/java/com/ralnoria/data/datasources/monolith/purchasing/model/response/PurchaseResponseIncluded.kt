/*
 * Models one included resource from a purchase response, identified by a nullable id and type. The
 * attributes and relationships default to null when the JSON omits them. Type maps each JSON type
 * string to a constant through its @Json name.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseResponseIncluded(
  @Json(name = "id") val id: Int?,
  @Json(name = "type") val type: Type?,
  @Json(name = "attributes") val attributes: PurchaseResponseIncludedAttributes? = null,
  @Json(name = "relationships") val relationships: OrderV3Relationships? = null
) {
  @JsonClass(generateAdapter = false)
  enum class Type(val value: Any) {
    @Json(name = "codes") codes("codes"),
    @Json(name = "gift_vouchers") giftVouchers("gift_vouchers"),
    @Json(name = "gift_voucher_redemptions") giftVoucherRedemptions("gift_voucher_redemptions"),
    @Json(name = "orders") orders("orders"),
    @Json(name = "one_offs") oneOffs("one_offs"),
    @Json(name = "subscriptions") subscriptions("subscriptions"),
    @Json(name = "bundles") bundles("bundles"),
    @Json(name = "addresses") addresses("addresses"),
    @Json(name = "shipping_options") shippingOptions("shipping_options"),
    @Json(name = "skus") skus("skus")
  }
}
