/*
 * Models an order's attribute object as Moshi reads it from JSON, with each snake_case key bound
 * to a camelCase property by @Json. Every property is nullable with a null default, so a missing
 * key or an explicit JSON null leaves the property null instead of failing the parse.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi codegen build this class's adapter at compile time rather than
 * by reflection. Properties typed Any? take any JSON value as Moshi's generic types: String,
 * Double for every number, Boolean, List, Map or null. Int properties still throw
 * JsonDataException on a fractional number such as 12.5. List properties stay null when their key
 * is absent, which is distinct from an empty list.
 */
@JsonClass(generateAdapter = true)
data class Attributes (
    @Json(name = "addon_sku_id") val addonSkuId: Int? = null,
    @Json(name = "addon_sku_ids") val addonSkuIds: List<Int>? = null,
    @Json(name = "addon_sku_media") val addonSkuMedia: List<AddonSkuMedia>? = null,
    @Json(name = "code_attributes") val codeAttributes: CodeAttributes? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "current_delivery") val currentDelivery: CurrentDelivery? = null,
    @Json(name = "delivery_weekday") val deliveryWeekday: Int? = null,
    @Json(name = "discounts") val discounts: List<Discount>? = null,
    @Json(name = "first_delivery") val firstDelivery: String? = null,
    @Json(name = "first_delivery_time") val firstDeliveryTime: Any? = null,
    @Json(name = "flow") val flow: String? = null,
    @Json(name = "gift_card_image_id") val giftCardImageId: Int? = null,
    @Json(name = "gift_card_user_image_id") val giftCardUserImageId: Int? = null,
    @Json(name = "gift_message") val giftMessage: String? = null,
    @Json(name = "next_upcoming_delivery") val nextUpcomingDelivery: NextUpcomingDelivery? = null,
    @Json(name = "occasion_id") val occasionId: Any? = null,
    @Json(name = "product_type") val productType: String? = null,
    @Json(name = "purchase_id") val purchaseId: Int? = null,
    @Json(name = "shipping_address_id") val shippingAddressId: Int? = null,
    @Json(name = "shipping_note") val shippingNote: Any? = null,
    @Json(name = "shipping_option_id") val shippingOptionId: Int? = null,
    @Json(name = "sku_association_id") val skuAssociationId: Any? = null,
    @Json(name = "sku_id") val skuId: Int? = null,
    @Json(name = "sku_media") val skuMedia: List<SkuMedia>? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "subscription_sku_amount_pennies") val subscriptionSkuAmountPennies: Any? = null,
    @Json(name = "timeslot_id") val timeslotId: Any? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "total_cost_pennies") val totalCostPennies: Int? = null,
    @Json(name = "total_cost_pre_discount_pennies") val totalCostPreDiscountPennies: Int? = null,
    @Json(name = "use_credit") val useCredit: Boolean? = null
)
