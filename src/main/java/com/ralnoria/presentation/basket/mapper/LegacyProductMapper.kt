/*
 * Converts products between the domain DomainProduct and the legacy Product model in both
 * directions, field by field. Nested values go to the four injected mappers. Add-on kinds and the
 * keys of both add-on maps go to LegacyAddonsTypeMapper, requirement values to
 * LegacyAddonRequirementsResourceMapper, card info to LegacyCardInfoMapper and each price to
 * LegacyPricingMapper. Add-on products nested in the addons map are converted by recursive calls
 * to the same method, so a product tree is mapped to any depth. On the way to the domain side,
 * getters that may throw are wrapped by the private getOr helpers, which turn a failed read into
 * 0, an empty string or false.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.Product
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.ViewMapper
import java.util.Date
import javax.inject.Inject

class LegacyProductMapper @Inject constructor(
        private val legacyAddonsTypeMapper: LegacyAddonsTypeMapper,
        private val legacyAddonRequirementsResourceMapper: LegacyAddonRequirementsResourceMapper,
        private val legacyCardInfoMapper: LegacyCardInfoMapper,
        private val legacyPricingMapper: LegacyPricingMapper
) : ViewMapper<DomainProduct, Product> {

    /**
     * Passes the fields to Product's constructor by position, so their order must match that
     * constructor's parameter order. A null addonKind or cardInfo stays null, and a null key in
     * either add-on map stays a null key. If two domain keys map to the same legacy key, associate
     * keeps the last entry and drops the earlier value.
     */
    override fun mapFromDomain(input: DomainProduct): Product {
        return Product(
                input.id,
                input.name,
                input.emailDescription,
                input.description,
                input.slug,
                input.singleOnly,
                input.bundleOnly,
                input.isSubscriptionOnly,
                input.isAddon,
                input.addonKind?.let { addonType -> legacyAddonsTypeMapper.mapFromDomain(addonType) },
                input.addonRequirements.entries.associate { entry ->
                    entry.key?.let { legacyAddonsTypeMapper.mapFromDomain(it) } to
                            legacyAddonRequirementsResourceMapper.mapFromDomain(entry.value)
                },
                input.ageRestricted,
                input.isExpress,
                input.isPreOrder,
                input.weight,
                input.startDate,
                input.endDate,
                input.mainImageUrl,
                input.thumbImageUrl,
                input.upsellImageUrl,
                input.isCombinationImage,
                input.carouselImageUrls,
                input.arrangementVideoId,
                input.unboxingVideoId,
                input.collectionName,
                input.collectionId,
                input.appearingStartDate,
                input.appearingEndDate,
                input.duration,
                input.addonSpaces,
                input.shippingCountryId,
                input.ratingCount,
                input.rating,
                input.cardInfo?.let { cardInfo -> legacyCardInfoMapper.mapFromDomain(cardInfo) },
                input.tags,
                input.prices.map { pricing -> legacyPricingMapper.mapFromDomain(pricing) },
                input.addons.entries.associate { entry ->
                    entry.key?.let { legacyAddonsTypeMapper.mapFromDomain(it) } to
                            entry.value.map { product -> mapFromDomain(product) }
                },
                input.isDoubleRewardPoints
        )
    }

    /**
     * Unlike mapFromDomain, this direction tolerates unreadable or missing values. A getter that
     * throws becomes false, 0 or an empty string, and null carousel lists, ratings and pre-order
     * flags become an empty list, 0 or false. For example, if reading weight throws, weight is 0,
     * and a duration of 3L becomes 3. Only the read of the add-on requirement entries is guarded,
     * so a failure there yields an empty map; the addons map and prices are read unguarded. Dates
     * that are not java.util.Date instances become null through the safe casts.
     */
    override fun mapToDomain(input: Product): DomainProduct {
        // startPrice comes from getStartPrice(false) and startPriceDiscounted from the startPrice getter.
        // These are two separate reads of the legacy price.
        return DomainProduct(
                id = input.id,
                name = input.name,
                emailDescription = input.emailDescription,
                description = input.description,
                slug = input.slug,
                singleOnly = getOrFalse { input.isSingleOnly },
                bundleOnly = getOrFalse { input.isBundleOnly },
                isSubscriptionOnly = getOrFalse { input.isSubscriptionOnly },
                isAddon = getOrFalse { input.isAddon },
                addonKind = input.addonKind?.let { addonType -> legacyAddonsTypeMapper.mapToDomain(addonType) },
                addonRequirements = runCatching { input.getmAddonRequirements().entries }.getOrNull()?.associate { entry ->
                        legacyAddonsTypeMapper.mapToDomain(entry.key) to
                                legacyAddonRequirementsResourceMapper.mapToDomain(entry.value)
                }.orEmpty(),
                ageRestricted = getOrFalse { input.isAgeRestricted },
                isExpress = getOrFalse { input.isExpress },
                isPreOrder = input.isPreOrder ?: false,
                weight = getOrZero { input.weight },
                startDate = input.startDate as? Date,
                endDate = input.endDate as? Date,
                mainImageUrl = input.mainImageUrl,
                thumbImageUrl = input.thumbImageUrl,
                upsellImageUrl = input.upsellImageUrl,
                isCombinationImage = getOrFalse { input.isCombinationImage },
                carouselImageUrls = input.carouselImageUrls ?: emptyList(),
                arrangementVideoId = input.arrangementVideoId,
                unboxingVideoId = input.unboxingVideoId,
                collectionName = input.collectionName,
                collectionId = input.collectionId,
                appearingStartDate = input.appearingStartDate as? Date,
                appearingEndDate = input.appearingEndDate as? Date,
                duration = input.duration?.toInt(),
                addonSpaces = getOrZero { input.addonSpaces }.toInt(),
                tags = input.tags.toSet(),
                shippingCountryId = input.shippingCountryId,
                rating = input.rating ?: 0,
                ratingCount = input.ratingCount ?: 0,
                cardInfo = input.getmCardInfo()?.let { cardInfo -> legacyCardInfoMapper.mapToDomain(cardInfo) },
                prices = input.prices.map { legacyPricingMapper.mapToDomain(it) },
                addons = input.getmAddons().entries.associate { entry ->
                        legacyAddonsTypeMapper.mapToDomain(entry.key) to
                                entry.value.map { product -> mapToDomain(product) }
                },
                startPrice = getOrZero { input.getStartPrice(false) },
                startPriceDiscounted = getOrZero { input.startPrice },
                pricingCurrency = getOrBlank { input.startPricing.currency },
                isDoubleRewardPoints = getOrFalse { input.isDoubleRewardPoints }
        )
    }

    // Falls back to 0 when the value can't be read
    private fun getOrZero(block : () -> Number) : Number {
        // Every Throwable is caught, errors included. The fallback is an Int 0 boxed as Number, so
        // callers that need an Int convert it, as addonSpaces does with toInt().
        return try {
            block()
        } catch (e : Throwable) {
            0 }
    }

    /**
     * Returns the empty string when the block throws. For pricingCurrency this also covers a null
     * startPricing, because reading currency through a null reference throws.
     */
    private fun getOrBlank(block : () -> String) : String {
        return try {
            block()
        } catch (e : Throwable) {
            ""
        }
    }

    /**
     * Returns false on any Throwable, so a flag that cannot be read counts as not set instead of
     * failing the whole mapping.
     */
    private fun getOrFalse(block : () -> Boolean) : Boolean {
        return try {
            block()
        } catch (e : Throwable) {
            false
        }
    }

}
