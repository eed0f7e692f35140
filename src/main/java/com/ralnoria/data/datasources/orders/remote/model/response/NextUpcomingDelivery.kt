/*
 * Holds one delivery record decoded by Moshi from a JSON object, with each snake_case key mapped
 * onto a camelCase property by its Json annotation. Timestamps and the delivery date stay as raw
 * strings, money amounts are whole pennies held in Int, and the gift card and SKU details are
 * nested objects decoded by their own models.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's adapter at compile time. Because every property defaults to
 * null, a missing key decodes to null, and each Any? field keeps whatever JSON type arrives, such
 * as a String, Double, Map, List or null.
 */
@JsonClass(generateAdapter = true)
data class NextUpcomingDelivery(
    @Json(name = "billed_at")
    val billedAt: String? = null,
    @Json(name = "bouquet_id")
    val bouquetId: Any? = null,
    @Json(name = "created_at")
    val createdAt: String? = null,
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "delivered_at")
    val deliveredAt: Any? = null,
    @Json(name = "delivery_message")
    val deliveryMessage: String? = null,
    @Json(name = "delivery_on")
    val deliveryOn: String? = null,
    @Json(name = "gift_card")
    val giftCard: GiftCard? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "is_editable")
    val isEditable: Boolean? = null,
    @Json(name = "locked_at")
    val lockedAt: Any? = null,
    @Json(name = "shipped_at")
    val shippedAt: Any? = null,
    @Json(name = "shipping_address_id")
    val shippingAddressId: Int? = null,
    @Json(name = "shipping_note")
    val shippingNote: Any? = null,
    @Json(name = "shipping_option_id")
    val shippingOptionId: Int? = null,
    @Json(name = "sku_attributes")
    val skuAttributes: SkuAttributes? = null,
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "total_cost_pennies")
    val totalCostPennies: Int? = null,
    @Json(name = "total_cost_pre_discount_pennies")
    val totalCostPreDiscountPennies: Int? = null,
    @Json(name = "credited_pennies")
    val creditedPennies: Int? = null,
    @Json(name = "shipping_cost_pennies")
    val shippingCostPennies: Int? = null,
    @Json(name = "discount_pennies")
    val discountPennies: Int? = null,
    @Json(name = "tracked_number")
    val trackedNumber: String? = null,
    @Json(name = "tracking_url")
    val trackingUrl: Any? = null
)
