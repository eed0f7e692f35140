/*
 * Looks up products: synchronous builders for the subscription message, display and custom card
 * products, and suspending fetches by id, by country and date, or by the legacy filtered query. It
 * also stores add-ons for a product and marks or unmarks it as a favorite, each keyed by a
 * nullable productId.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainProduct
import java.util.Date

interface ProductsRepository {

    fun getSubscriptionMessage(): DomainProduct

    fun getDisplayProduct(
        slug: String,
        countryCode: String
    ): DomainProduct?

    fun createCustomCardObject(): DomainProduct

    suspend fun getProduct(productId: Number?): DomainProduct?

    suspend fun getProducts(
        firstItemInPurchase: Boolean,
        shippingCountryID: Int,
        forceRefresh: Boolean,
        deliveryDate: Date?
    ): List<DomainProduct>

    /**
     * Every parameter except firstItemInPurchase and useSegments has a default, so callers that
     * skip forceRefresh must pass the later arguments by name.
     */
    suspend fun getProductsLegacy(
        forceRefresh: Boolean = false,
        firstItemInPurchase: Boolean,
        tags: List<String>? = null,
        useSegments: Boolean,
        deliveryDate: Date? = null,
        shippingCountryId: Int? = null,
        countryCode: String? = null,
        collectionId: Number? = null
    ): List<DomainProduct>

    suspend fun setAddons(productId: Number?, addons: List<DomainProduct>)

    /**
     * Both favorite calls take a nullable productId and return a Boolean result.
     */
    suspend fun removeFromFavorites(productId: Number?): Boolean

    suspend fun setAsFavorite(productId: Number?): Boolean

}
