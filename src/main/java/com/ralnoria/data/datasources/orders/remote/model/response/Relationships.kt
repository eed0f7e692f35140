/*
 * Groups ten related objects, each read from its own snake_case JSON key.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to a freshly built empty instance, so a constructor call
 * that omits an argument yields that empty object rather than null.
 */
@JsonClass(generateAdapter = true)
data class Relationships(
   @Json(name = "addon_sku") val addonSku: AddonSku? = AddonSku(),
   @Json(name = "addon_skus") val addonSkus: AddonSkus? = AddonSkus(),
   @Json(name = "charges") val charges: Charges? = Charges(),
   @Json(name = "credit_card") val creditCard: CreditCard? = CreditCard(),
   @Json(name = "order_errors") val orderErrors: OrderErrors? = OrderErrors(),
   @Json(name = "product") val product: Product? = Product(),
   @Json(name = "shipping_address") val shippingAddress: ShippingAddress? = ShippingAddress(),
   @Json(name = "shipping_option") val shippingOption: ShippingOption? = ShippingOption(),
   @Json(name = "sku") val sku: Sku? = Sku(),
   @Json(name = "user") val user: User? = User()
)
