/*
 * Holds one basket product as a plain Moshi-serialisable record. Most fields are nullable, so JSON
 * may omit them. The addons map nests further LocalBasketProduct values, so one product can carry
 * a whole tree of add-on products that serialise together.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter throws on read when a non-null property with no default, such as
 * prices, tags or addonSpaces, is missing or null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class LocalBasketProduct(
    val id: Int?,
    val name: String?,
    val emailDescription: String?,
    val description: String?,
    val slug: String?,
    val singleOnly: Boolean?,
    val bundleOnly: Boolean?,
    val subscriptionOnly: Boolean?,
    val isAddon: Boolean?,
    val addonKind: LocalAddonType?,
    val addonRequirements: Map<LocalAddonType, LocalAddonRequirementsResource>,
    val ageRestricted: Boolean?,
    val isExpress: Boolean?,
    val isPreOrder: Boolean?,
    val weight: Double?,
    val startDate: Long?,
    val endDate: Long?,
    val mainImageUrl: String?,
    val thumbImageUrl: String?,
    val upsellImageUrl: String?,
    val isCombinationImage: Boolean,
    val carouselImageUrls: List<String>,
    val arrangementVideoId: String?,
    val unboxingVideoId: String?,
    val collectionName: String?,
    val collectionId: Double?,
    val appearingStartDate: Long?,
    val appearingEndDate: Long?,
    val duration: Int?,
    val addonSpaces: Int,
    val tags: Set<String>,
    val shippingCountryId: Double?,
    val ratingCount: Double?,
    val rating: Double?,
    val cardInfo: LocalCardInfo?,
    val prices: List<LocalPricing>,
    val addons: Map<LocalAddonType, List<LocalBasketProduct>>
)
