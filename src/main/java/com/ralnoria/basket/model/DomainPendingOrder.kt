/*
 * Holds a pending order as one immutable value: shipping option and address, first delivery date
 * and times, the main sku and addons with their media, state, totals in pennies, discounts and
 * flags. Every property has a default, so an order can be built with no arguments and filled in by
 * name.
 */
package com.ralnoria.basket.model

import com.ralnoria.models.OrderType
import java.time.LocalDate

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, so
 * copy(...) gives an updated order and leaves the original unchanged. Most properties default to
 * null, meaning not set, but the five trailing Boolean flags default to false and are never null.
 */
data class DomainPendingOrder(
    val id: Int? = null,
    val shippingOption: DomainPendingOrderShippingOption? = null,
    val shippingAddress: DomainPendingOrderAddress? = null,
    val firstDelivery: LocalDate? = null,
    val firstDeliveryTime: String? = null,
    val createdAt: String? = null,
    val productType: OrderType? = null,
    val giftMessage: String? = null,
    val shippingNote: String? = null,
    val sku: DomainPendingOrderSku? = null,
    val addons: List<DomainPendingOrderSku>? = null,
    val occasionId: Int? = null,
    val useCredit: Boolean? = null,
    val state: DomainPendingOrderState? = null,
    val token: String? = null,
    val totalCostPennies: Int? = null,
    val totalCostPreDiscountPennies: Int? = null,
    val totalDiscountedPennies: Int? = null,
    val totalCreditPennies: Int? = null,
    val subscriptionSkuAmountPennies: Int? = null,
    val giftCardName: String? = null,
    val giftCardImageId: Int? = null,
    val skuMedia: List<DomainPendingOrderSkuMedia>? = null,
    val addonSkuMedia: List<DomainPendingOrderSkuMedia>? = null,
    val productDuration: OrderDuration? = null,
    val productFrequency: OrderFrequency? = null,
    val productLilyFree: Boolean? = null,
    val firstDeliveryFinishTime: String? = null,
    val giftCardUserImageId: Int? = null,
    val skuAssociationId: Int? = null,
    val timeslotId: Int? = null,
    val isSelfPurchase: Boolean? = null,
    val isSensitive: Boolean? = null,
    val addonSkuIds: List<Int>? = null,
    val applicableRulesDescription: String? = null,
    val totalLoyaltyPoints: Int? = null,
    val discounts: List<DomainPendingOrderDiscount>? = null,
    val isFirstOrderInPurchase: Boolean = false,
    val currency: String? = null,
    val canPickVaseAddons: Boolean = false,
    val canPickPotAddons: Boolean = false,
    val canPickDefaultAddons: Boolean = false,
    val wasDeliveryDateUpdated: Boolean = false,
)
