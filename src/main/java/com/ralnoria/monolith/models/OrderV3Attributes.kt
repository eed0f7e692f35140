/*
 * Models the attributes of an order as read from JSON with Moshi, mapping each snake_case key to a
 * property through its @Json name. Money amounts are whole pennies held as Int. The nested
 * ProductType and State enums are decoded from their exact wire strings. Any non-null property
 * without a default must be present in the JSON or decoding fails, while bonusPointCampaignId and
 * discounts fall back to null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds a dedicated adapter for this class at compile time, so decoding
 * does not rely on Kotlin reflection.
 */
@JsonClass(generateAdapter = true)
data class OrderV3Attributes(
    @Json(name = "shipping_address_id") val shippingAddressId: Int,
    @Json(name = "shipping_option_id") val shippingOptionId: Int,
    @Json(name = "first_delivery") val firstDelivery: String?,
    @Json(name = "first_delivery_time") val firstDeliveryTime: String?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "product_type") val productType: ProductType,
    @Json(name = "gift_message") val giftMessage: String?,
    @Json(name = "shipping_note") val shippingNote: String?,
    @Json(name = "sku_id") val skuId: Int?,
    @Json(name = "addon_sku_id") val addonSkuId: Int?,
    @Json(name = "occasion_id") val occasionId: Int?,
    @Json(name = "use_credit") val useCredit: Boolean,
    @Json(name = "currency") val currency: String,
    @Json(name = "state") val state: State,
    @Json(name = "token") val token: String,
    @Json(name = "total_cost_pennies") val totalCostPennies: Int,
    @Json(name = "total_cost_pre_discount_pennies") val totalCostPreDiscountPennies: Int,
    @Json(name = "total_discounted_pennies") val totalDiscountedPennies: Int,
    @Json(name = "total_credit_pennies") val totalCreditPennies: Int,
    @Json(name = "subscription_sku_amount_pennies") val subscriptionSkuAmountPennies: Int?,
    @Json(name = "gift_card_image_id") val giftCardImageId: Int?,
    @Json(name = "sku_media") val skuMedia: List<SkuMediaV2>,
    @Json(name = "addon_sku_media") val addonSkuMedia: List<SkuMediaV2>,
    @Json(name = "product_duration") val productDuration: Int,
    @Json(name = "product_frequency") val productFrequency: Int,
    @Json(name = "product_lily_free") val productLilyFree: Boolean,
    @Json(name = "first_delivery_finish_time") val firstDeliveryFinishTime: String?,
    @Json(name = "gift_card_user_image_id") val giftCardUserImageId: Int?,
    @Json(name = "sku_association_id") val skuAssociationId: Int?,
    @Json(name = "timeslot_id") val timeslotId: Int?,
    @Json(name = "is_self_purchase") val isSelfPurchase: Boolean,
    @Json(name = "is_sensitive") val isSensitive: Boolean,
    @Json(name = "addon_sku_ids") val addonSkuIds: List<Int>,
    @Json(name = "applicable_rules_description") val applicableRulesDescription: String?,
    @Json(name = "total_loyalty_points") val totalLoyaltyPoints: Int,
    @Json(name = "reward_points") val rewardPoints: Int,
    @Json(name = "bonus_point_campaign_id") val bonusPointCampaignId: Int? = null,
    @Json(name = "discounts") val discounts: List<DiscountV3>? = null
) {
    // With no generated adapter, Moshi's built-in enum adapter reads and writes the @Json names,
    // and an unrecognised string throws instead of mapping to a fallback.
    @JsonClass(generateAdapter = false)
    enum class ProductType(val value:String) {
        @Json(name = "OneOff") OneOff("OneOff"),
        @Json(name = "Subscription") Subscription("Subscription"),
        @Json(name = "Bundle") Bundle("Bundle");
    }

    // Constant names are kept in the same snake_case as the wire strings, so name and value never
    // differ here.
    @JsonClass(generateAdapter = false)
    enum class State(val value:String) {
        @Json(name = "payment_failed") payment_failed("payment_failed"),
        @Json(name = "pending") pending("pending"),
        @Json(name = "payment") payment("payment"),
        @Json(name = "validation_failed") validation_failed("validation_failed"),
        @Json(name = "complete") complete("complete"),
        @Json(name = "validation") validation("validation");
    }
}
