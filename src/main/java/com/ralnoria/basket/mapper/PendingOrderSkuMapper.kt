/*
 * Converts between the pending-order sku shape and DomainProduct in both directions. Both
 * conversions recurse into nested addons. Toward DomainProduct the addon list becomes a map
 * grouped by addonKind, and back toward the sku that map is flattened into a single list again.
 * Missing values get defaults on each side, and the two directions handle prices differently, so a
 * product sent through both does not come back unchanged.
 */
package com.ralnoria.basket.mapper

import com.ralnoria.basket.model.DomainPendingOrderSku
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.DomainPricing
import com.ralnoria.models.DomainProduct

import javax.inject.Inject

/**
 * Has no dependencies or state; both methods depend only on their argument and call themselves for
 * nested addons.
 */
class PendingOrderSkuMapper @Inject constructor() {
    /**
     * Maps a pending-order sku to a product. A missing id becomes 0 and missing prices become 0.0.
     * The names swap meaning: pricePreDiscount fills startPrice, and input.price fills startPriceDiscounted.
     * Nested addons are mapped recursively and grouped by addonKind, which is never null here
     * because it falls back to DEFAULT. imageUrl fills both upsellImageUrl and mainImageUrl.
     * prices always holds exactly one entry with a one-month billing frequency.
     */
    fun mapToDomainProduct(input: DomainPendingOrderSku): DomainProduct {
        // Each nested addon becomes a full product with its own single price entry and its own
        // grouped addons, so recursion goes as deep as the sku nesting. For example, addons a and
        // b with no addonKind and c of kind X give the map {DEFAULT: [a, b], X: [c]}, and an empty
        // addons list gives an empty map.
        return DomainProduct(
            id = input.id ?: 0,
            startPrice = input.pricePreDiscount ?: 0.0,
            startPriceDiscounted = input.price ?: 0.0,
            name = input.name,
            description = input.description,
            slug = input.slug,
            singleOnly = input.singleOnly,
            bundleOnly = input.bundleOnly,
            isAddon = input.isAddon,
            addonKind = input.addonKind ?: DomainAddonType.DEFAULT,
            upsellImageUrl = input.imageUrl,
            collectionId = input.collectionId,
            addons = input.addons
                .map(::mapToDomainProduct)
                .groupBy { it.addonKind ?: DomainAddonType.DEFAULT },
            prices = listOf(
                DomainPricing(
                    amount = input.pricePreDiscount ?: 0.0,
                    discountedAmount = input.price ?: 0.0,
                    frequency = 1,
                    currency = null,
                    quantity = 0,
                    isSubscription = false,
                    rewardPoints = 0,
                    rewardPointsWithBonus = 0,
                )
            ),
            weight = input.weight,
            ageRestricted = input.isAgeRestricted,
            emailDescription = input.emailDescription,
            isSubscriptionOnly = input.isSubscriptionOnly,
            addonRequirements = input.addonRequirements,
            isExpress = input.isExpress,
            isPreOrder = input.isPreOrder,
            startDate = input.startDate,
            endDate = input.endDate,
            mainImageUrl = input.imageUrl,
            thumbImageUrl = input.thumbImageUrl,
            carouselImageUrls = input.carouselImageUrls,
            isCombinationImage = input.isCombinationImage,
            arrangementVideoId = input.arrangementVideoId,
            unboxingVideoId = input.unboxingVideoId,
            appearingStartDate = input.appearingStartDate,
            appearingEndDate = input.appearingEndDate,
            collectionName = input.collectionName,
            duration = input.duration,
            addonSpaces = input.addonSpaces,
            tags = input.tags,
            shippingCountryId = input.shippingCountryId,
            ratingCount = input.ratingCount,
            rating = input.rating,
            cardInfo = input.cardInfo,
        )
    }

    /**
     * Reverses mapToDomainProduct. A missing name or slug becomes an empty string, missing flags
     * become false, a missing collectionId becomes 0 and a missing addonKind becomes DEFAULT. id
     * and collectionId are narrowed with toInt(), so a value outside Int range does not survive
     * unchanged. Addon groups are flattened in the map's iteration order, so {DEFAULT: [a, b], X:
     * [c]} gives [a, b, c]. Each addon keeps its addonKind, which lets mapToDomainProduct regroup
     * it. prices is passed through as given, whereas the forward direction rebuilds a single entry
     * from the two price fields.
     */
    fun mapFromDomainProduct(input: DomainProduct): DomainPendingOrderSku = DomainPendingOrderSku(
        id = input.id.toInt(),
        name = input.name ?: "",
        description = input.description,
        slug = input.slug ?: "",
        singleOnly = input.singleOnly ?: false,
        bundleOnly = input.bundleOnly ?: false,
        isAddon = input.isAddon ?: false,
        addonKind = input.addonKind ?: DomainAddonType.DEFAULT,
        collectionId = input.collectionId?.toInt() ?: 0,
        price = input.startPriceDiscounted.toDouble(),
        pricePreDiscount = input.startPrice.toDouble(),
        imageUrl = input.mainImageUrl,
        addons = input.addons.values.flatten().map(::mapFromDomainProduct),
        weight = input.weight?.toDouble(),
        isAgeRestricted = input.ageRestricted,
        emailDescription = input.emailDescription,
        isSubscriptionOnly = input.isSubscriptionOnly,
        addonRequirements = input.addonRequirements,
        isExpress = input.isExpress,
        isPreOrder = input.isPreOrder,
        startDate = input.startDate,
        endDate = input.endDate,
        thumbImageUrl = input.thumbImageUrl,
        upsellImageUrl = input.upsellImageUrl,
        carouselImageUrls = input.carouselImageUrls,
        isCombinationImage = input.isCombinationImage,
        arrangementVideoId = input.arrangementVideoId,
        unboxingVideoId = input.unboxingVideoId,
        appearingStartDate = input.appearingStartDate,
        appearingEndDate = input.appearingEndDate,
        collectionName = input.collectionName,
        duration = input.duration,
        addonSpaces = input.addonSpaces,
        tags = input.tags,
        shippingCountryId = input.shippingCountryId,
        ratingCount = input.ratingCount,
        rating = input.rating,
        cardInfo = input.cardInfo,
        prices = input.prices,
    )
}
