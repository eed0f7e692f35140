/*
 * Holds one product's catalog data as an immutable, Java-serializable value. The data covers text,
 * availability flags, media references, date windows, ratings, prices, and add-on products nested
 * recursively by add-on type. It has no behavior beyond the equality, hashing and copy members a
 * data class generates.
 */
package com.ralnoria.models

import java.io.Serializable
import java.util.Date

/**
 * Every parameter has a default, so the class can be built with no arguments; collections start
 * empty and counts, ratings and start prices at zero rather than null. Generated equality compares
 * Number fields with their boxed types' equals, so rating 0 and rating 0.0 make otherwise
 * identical products unequal. Java serialization also needs each nested value object to be
 * serializable.
 */
data class DomainProduct(
    val id: Number = 0,
    val name: String? = null,
    val emailDescription: String? = null,
    val description: String? = null,
    val slug: String? = null,
    val singleOnly: Boolean? = null,
    val bundleOnly: Boolean? = null,
    val isSubscriptionOnly: Boolean = false,
    val isAddon: Boolean? = null,
    val addonKind: DomainAddonType? = null,
    val addonRequirements: Map<DomainAddonType, DomainAddonRequirementsResource> = mapOf(),
    val ageRestricted: Boolean? = null,
    val isExpress: Boolean? = null,
    val isPreOrder: Boolean? = false,
    val weight: Number? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val mainImageUrl: String? = null,
    val thumbImageUrl: String? = null,
    val upsellImageUrl: String? = null,
    val isCombinationImage: Boolean = false,
    val carouselImageUrls: List<String> = listOf(),
    val arrangementVideoId: String? = null,
    val unboxingVideoId: String? = null,
    val collectionName: String? = null,
    val collectionId: Number? = null,
    val appearingStartDate: Date? = null,
    val appearingEndDate: Date? = null,
    val duration: Int? = null,
    val addonSpaces: Int = 0,
    val tags: Set<String> = setOf(),
    val shippingCountryId: Number? = null,
    val ratingCount: Number = 0,
    val rating: Number = 0,
    val cardInfo: CardInfo? = null,
    val prices: List<DomainPricing> = listOf(),
    val addons: Map<DomainAddonType, List<DomainProduct>> = mapOf(),
    val startPrice: Number = 0,
    val startPriceDiscounted: Number = 0,
    val pricingCurrency: String? = null,
    val isDoubleRewardPoints: Boolean = false,
) : Serializable
