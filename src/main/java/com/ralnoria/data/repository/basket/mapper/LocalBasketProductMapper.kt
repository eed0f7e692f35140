/*
 * Converts basket products between their cached form and the domain model in both directions.
 * Addon kinds, addon requirement resources, card info and prices go to the four injected mappers,
 * and the remaining fields are copied directly. Addon products nested under each addon kind are
 * converted by calling this same mapper recursively, so a product's whole addon tree is converted
 * in one call. Reading from the cache fills in defaults for a missing id, subscription flag and
 * rating values, while writing turns dates into their time values and several numbers into
 * doubles.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalBasketProduct
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.data.io.cache.util.toDate
import com.ralnoria.models.DomainProduct

import javax.inject.Inject

/**
 * Holds no state beyond the injected mappers, so one instance can serve both directions and the
 * recursive addon calls.
 */
class LocalBasketProductMapper @Inject constructor(
    private val localAddonTypeMapper: LocalAddonTypeMapper,
    private val localAddonRequirementsResourceMapper: LocalAddonRequirementsResourceMapper,
    private val localCardInfoMapper: LocalCardInfoMapper,
    private val localPricingMapper: LocalPricingMapper
) : CacheMapper<LocalBasketProduct, DomainProduct> {

    /**
     * Null cached values fall back to defaults: id, ratingCount and rating become 0, and
     * subscriptionOnly becomes false. For example, a cached product with rating null and
     * subscriptionOnly null yields rating 0 and isSubscriptionOnly false. A null addonKind or
     * cardInfo stays null rather than being passed to its mapper.
     */
    override fun mapFromCache(input: LocalBasketProduct): DomainProduct {
        // Dates are rebuilt with toDate from the stored values, and both addon maps are rebuilt
        // key by key. If two cached keys map to the same domain addon type, they collapse into one
        // entry, and toMap keeps the later one.
        return DomainProduct(
            id = input.id ?: 0,
            name = input.name,
            emailDescription = input.emailDescription,
            description = input.description,
            slug = input.slug,
            singleOnly = input.singleOnly,
            bundleOnly = input.bundleOnly,
            isSubscriptionOnly = input.subscriptionOnly ?: false,
            isAddon = input.isAddon,
            addonKind = input.addonKind?.let(localAddonTypeMapper::mapFromCache),
            addonRequirements = input.addonRequirements.map { (k, v) -> localAddonTypeMapper.mapFromCache(k) to localAddonRequirementsResourceMapper.mapFromCache(v) }
                .toMap(),
            ageRestricted = input.ageRestricted,
            isExpress = input.isExpress,
            isPreOrder = input.isPreOrder,
            weight = input.weight,
            startDate = input.startDate.toDate(),
            endDate = input.endDate.toDate(),
            mainImageUrl = input.mainImageUrl,
            thumbImageUrl = input.thumbImageUrl,
            upsellImageUrl = input.upsellImageUrl,
            isCombinationImage = input.isCombinationImage,
            carouselImageUrls = input.carouselImageUrls,
            arrangementVideoId = input.arrangementVideoId,
            unboxingVideoId = input.unboxingVideoId,
            collectionName = input.collectionName,
            collectionId = input.collectionId,
            appearingStartDate = input.appearingStartDate.toDate(),
            appearingEndDate = input.appearingEndDate.toDate(),
            duration = input.duration,
            addonSpaces = input.addonSpaces,
            tags = input.tags,
            shippingCountryId = input.shippingCountryId,
            ratingCount = input.ratingCount ?: 0,
            rating = input.rating ?: 0,
            cardInfo = input.cardInfo?.let(localCardInfoMapper::mapFromCache),
            prices = input.prices.map(localPricingMapper::mapFromCache),
            addons = input.addons.map { (k, v) -> localAddonTypeMapper.mapFromCache(k) to v.map(::mapFromCache) }.toMap()
        )
    }

    /**
     * Writes the inverse shape: dates become their time values via .time, and weight,
     * collectionId, shippingCountryId, ratingCount and rating become doubles. The id is narrowed
     * with toInt.
     */
    override fun mapToCache(input: DomainProduct): LocalBasketProduct {
        // Null optional fields stay null through the safe calls, and the addon tree is written
        // recursively, with each nested addon going through mapToCache itself.
        return LocalBasketProduct(
            id = input.id.toInt(),
            name = input.name,
            emailDescription = input.emailDescription,
            description = input.description,
            slug = input.slug,
            singleOnly = input.singleOnly,
            bundleOnly = input.bundleOnly,
            subscriptionOnly = input.isSubscriptionOnly,
            isAddon = input.isAddon,
            addonKind = input.addonKind?.let(localAddonTypeMapper::mapToCache),
            addonRequirements = input.addonRequirements.map { (k, v) -> localAddonTypeMapper.mapToCache(k) to localAddonRequirementsResourceMapper.mapToCache(v) }
                .toMap(),
            ageRestricted = input.ageRestricted,
            isExpress = input.isExpress,
            isPreOrder = input.isPreOrder,
            weight = input.weight?.toDouble(),
            startDate = input.startDate?.time,
            endDate = input.endDate?.time,
            mainImageUrl = input.mainImageUrl,
            thumbImageUrl = input.thumbImageUrl,
            upsellImageUrl = input.upsellImageUrl,
            isCombinationImage = input.isCombinationImage,
            carouselImageUrls = input.carouselImageUrls,
            arrangementVideoId = input.arrangementVideoId,
            unboxingVideoId = input.unboxingVideoId,
            collectionName = input.collectionName,
            collectionId = input.collectionId?.toDouble(),
            appearingStartDate = input.appearingStartDate?.time,
            appearingEndDate = input.appearingEndDate?.time,
            duration = input.duration,
            addonSpaces = input.addonSpaces,
            tags = input.tags,
            shippingCountryId = input.shippingCountryId?.toDouble(),
            ratingCount = input.ratingCount.toDouble(),
            rating = input.rating.toDouble(),
            cardInfo = input.cardInfo?.let(localCardInfoMapper::mapToCache),
            prices = input.prices.map(localPricingMapper::mapToCache),
            addons = input.addons.map { (k, v) -> localAddonTypeMapper.mapToCache(k) to v.map(::mapToCache) }.toMap(),
        )
    }
}
