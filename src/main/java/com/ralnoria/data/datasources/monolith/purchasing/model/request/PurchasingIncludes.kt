/*
 * Lists the include names for purchasing requests, each a plain or dotted string.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.Json

enum class PurchasingIncludes(val value: String) {
  @Json(name = "code")
  code("code"),
  @Json(name = "gift_voucher")
  giftVoucher("gift_voucher"),
  @Json(name = "gift_vouchers")
  giftVouchers("gift_vouchers"),
  @Json(name = "gift_voucher_redemptions")
  giftVoucherRedemptions("gift_voucher_redemptions"),
  @Json(name = "orders")
  orders("orders"),
  @Json(name = "orders.shipping_address")
  ordersPeriodShippingAddress("orders.shipping_address"),
  @Json(name = "orders.product")
  ordersPeriodProduct("orders.product"),
  @Json(name = "orders.sku")
  ordersPeriodSku("orders.sku"),
  @Json(name = "orders.addon_sku")
  ordersPeriodAddonSku("orders.addon_sku"),
  @Json(name = "orders.addon_skus")
  ordersPeriodAddonSkus("orders.addon_skus"),
  @Json(name = "orders.shipping_option")
  ordersPeriodShippingOption("orders.shipping_option"),
  @Json(name = "user")
  user("user")
}
