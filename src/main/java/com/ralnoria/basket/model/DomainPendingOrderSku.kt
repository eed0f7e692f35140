/*
 * Models a sellable item as an immutable data class with display, scheduling, rating and pricing
 * fields, and nests its add-ons as instances of the same type. The three computed flags at the end
 * classify the item by comparing addonKind against fixed enum values on every read. They do not
 * consult isAddon.
 */
package com.ralnoria.basket.model

import com.ralnoria.models.CardInfo
import com.ralnoria.models.DomainAddonRequirementsResource
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.DomainPricing
import java.util.Date

/**
 * Every parameter has a default, so an instance can be built with no arguments. Generated equals
 * and hashCode cover all fields, including the nested addons list.
 */
data class DomainPendingOrderSku(
    val id: Int? = null,
    val name: String = "",
    val description: String? = null,
    val slug: String = "",
    val singleOnly: Boolean = false,
    val bundleOnly: Boolean = false,
    val isAddon: Boolean = false,
    val addonKind: DomainAddonType? = null,
    val collectionId: Int = 0,
    val emailDescription: String? = null,
    val isSubscriptionOnly: Boolean = false,
    val addonRequirements: Map<DomainAddonType, DomainAddonRequirementsResource> = emptyMap(),
    val isAgeRestricted: Boolean? = null,
    val isExpress: Boolean? = null,
    val isPreOrder: Boolean? = null,
    val weight: Double? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val imageUrl: String? = null,
    val thumbImageUrl: String? = null,
    val upsellImageUrl: String? = null,
    val isCombinationImage: Boolean = false,
    val carouselImageUrls: List<String> = emptyList(),
    val arrangementVideoId: String? = null,
    val unboxingVideoId: String? = null,
    val collectionName: String? = null,
    val appearingStartDate: Date? = null,
    val appearingEndDate: Date? = null,
    val duration: Int? = null,
    val addonSpaces: Int = 0,
    val tags: Set<String> = setOf(),
    val shippingCountryId: Number? = null,
    val ratingCount: Number = 0,
    val rating: Number = 0,
    val cardInfo: CardInfo? = null,
    val prices: List<DomainPricing> = emptyList(),
    val addons: List<DomainPendingOrderSku> = emptyList(),
    val price: Double? = null,
    val pricePreDiscount: Double? = null
) {
    // True for either gift-card kind. A null addonKind gives false here and in the two flags
    // below.
    val isGiftCard: Boolean
        get() = addonKind == DomainAddonType.STANDARD_GIFT_CARD || addonKind == DomainAddonType.PREMIUM_GIFT_CARD

    // True when addonKind is VASE or POT.
    val isVaseOrPot: Boolean
        get() = addonKind == DomainAddonType.VASE || addonKind == DomainAddonType.POT

    // True only when addonKind is exactly DEFAULT.
    val isDefault: Boolean
        get() = addonKind == DomainAddonType.DEFAULT
}
