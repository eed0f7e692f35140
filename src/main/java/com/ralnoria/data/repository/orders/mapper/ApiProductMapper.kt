/*
 * Turns an API product resource into a DomainProduct, adding its optional collection, add-on ids
 * and image resources. For each image kind, the first image that carries a URL of that kind
 * supplies it, and its x1 variant is taken. buildCarousel then uses the same images, with the main
 * image as its fallback, so the main URL must be chosen before the carousel is built.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.common.Utils
import com.ralnoria.data.datasources.orders.remote.model.response.Included
import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.DomainProduct
import javax.inject.Inject

class ApiProductMapper @Inject constructor() {

    fun mapFromApi(
        input: Included,
        addonIds: List<Int>?,
        collection: Included?,
        bouquetImages: List<Included>?,
    ): DomainProduct {
        // Each of the three URLs comes from the first image that has that kind, so they may come
        // from different images. If that first match has no x1, the URL is null and later images
        // are not searched.
        val imageUrl = bouquetImages?.firstNotNullOfOrNull { it.attributes?.urls?.websiteSmall }?.x1
        val baseMediaImageUrl = bouquetImages?.firstNotNullOfOrNull { it.attributes?.urls?.androidThumb }?.x1
        val urlUpsell = bouquetImages?.firstNotNullOfOrNull { it.attributes?.urls?.androidUpsell }?.x1

        // Missing flags and counts default to false, 0 or empty rather than null. Add-ons become
        // id-only products under a single DEFAULT key. A null addonIds gives an empty map, but an
        // empty list gives a map holding one empty list.
        return DomainProduct(
            id = input.id.toId(),
            name = input.attributes?.name,
            description = input.attributes?.description,
            slug = input.attributes?.slug,
            singleOnly = input.attributes?.singleOnly,
            bundleOnly = input.attributes?.bundleOnly,
            isSubscriptionOnly = input.attributes?.subscriptionOnly ?: false,
            isAddon = input.attributes?.isAddon,
            ageRestricted = input.attributes?.eighteenPlus ?: false,
            isExpress = input.attributes?.isExpress ?: false,
            weight = input.attributes?.weight,
            startDate = Utils.dateFromShortString(input.attributes?.deliverableFrom),
            endDate = Utils.dateFromShortString(input.attributes?.deliverableTo),
            mainImageUrl = imageUrl,
            thumbImageUrl = baseMediaImageUrl,
            upsellImageUrl = urlUpsell,
            carouselImageUrls = buildCarousel(bouquetImages, imageUrl),
            arrangementVideoId = input.attributes?.arrangementVideoId,
            unboxingVideoId = input.attributes?.unboxingVideoId,
            appearingStartDate = Utils.dateFromISO8601String(input.attributes?.appearingFrom),
            appearingEndDate = Utils.dateFromISO8601String(input.attributes?.appearingTo),
            duration = input.attributes?.duration,
            addonSpaces = input.attributes?.addonSpaces ?: 0,
            tags = input.attributes?.tags?.toSet() ?: emptySet(),
            shippingCountryId = input.attributes?.shippingCountryId,
            ratingCount = input.attributes?.ratingCount ?: 0,
            rating = input.attributes?.ratingAverage ?: 0.0,
            addons = addonIds?.map { DomainProduct(id = it) }?.let { mapOf(DomainAddonType.DEFAULT to it) } ?: emptyMap(),
            collectionName = collection?.attributes?.name,
            collectionId = collection?.id.toId(),
        )
    }

    /**
     * Collects the x1 carousel URL of every image in order and skips images that lack one.
     * Example: three images, two of them with carousel URLs, give those two URLs. If no image has
     * one but a main URL exists, the result is a one-item list of the main URL. With neither, the
     * list is empty.
     */
    private fun buildCarousel(images: List<Included>?, mainImageUrl: String?) : List<String> {
        val carousel = images?.mapNotNull { it.attributes?.urls?.androidCarousel?.x1 } ?: listOf<String>()
        if (carousel.isEmpty() && mainImageUrl != null) {
            return listOf(mainImageUrl)
        }
        return carousel
    }
}
