/*
 * Serves products to callers as DomainProduct values, reading them from the local source and
 * mapping each one through LegacyProductMapper. Remote fetches only fill local storage and their
 * results are not returned, so every read goes through the local source after any fetch. Favorite
 * changes go straight to the favorites source. Addons are mapped back to the legacy form before
 * being attached to a locally stored product.
 */
package com.ralnoria.data.repository.products

import com.ralnoria.data.datasources.favorites.FavoritesSource
import com.ralnoria.data.datasources.products.LocalProductsSource
import com.ralnoria.data.datasources.products.RemoteProductsSource
import com.ralnoria.model.Product
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper
import com.ralnoria.repository.ProductsRepository
import java.util.Date
import javax.inject.Inject

class ProductsRepositoryImpl @Inject constructor(
    private val remoteProductsSource: RemoteProductsSource,
    private val localProductsSource: LocalProductsSource,
    private val favoritesSource: FavoritesSource,
    private val legacyProductMapper: LegacyProductMapper
) : ProductsRepository {

    /**
     * Refetches only when forceRefresh is true, unlike getProducts, which also refetches when the
     * cache is empty. The remote fetch receives only firstItemInPurchase, and the other filters
     * are applied to the local read.
     */
    override suspend fun getProductsLegacy(forceRefresh: Boolean, firstItemInPurchase: Boolean, tags: List<String>?, useSegments: Boolean, deliveryDate: Date?, shippingCountryId: Int?, countryCode: String?, collectionId: Number?): List<DomainProduct> {
        // The fetch must finish before the local read so that the returned list reflects the
        // refreshed data.
        if (forceRefresh) remoteProductsSource.fetchProductsLegacy(firstItemInPurchase)
        return localProductsSource.getProductsLegacy(deliveryDate, collectionId, countryCode, tags, useSegments).map { legacyProductMapper.mapToDomain(it) }
    }

    override suspend fun getProducts(firstItemInPurchase: Boolean, shippingCountryID: Int, forceRefresh: Boolean, deliveryDate: Date?): List<DomainProduct> {
        // Refill the local cache from the remote source when it is empty or a refresh is requested
        if (localProductsSource.isProductCacheEmpty() || forceRefresh) remoteProductsSource.fetchProducts(firstItemInPurchase, shippingCountryID)
        // Local results are filtered by shipping country and delivery date, and a null
        // deliveryDate is passed to the local source unchanged.
        return localProductsSource.getProducts(shippingCountryID, deliveryDate).map { legacyProductMapper.mapToDomain(it) }
    }

    /**
     * Returns null when no local product matches the id, and no remote fetch is attempted.
     */
    override suspend fun getProduct(productId: Number?): DomainProduct? = localProductsSource.getProduct(productId)?.let { legacyProductMapper.mapToDomain(it) }

    override fun getDisplayProduct(slug: String, countryCode: String): DomainProduct? = localProductsSource.getDisplayProduct(slug, countryCode)?.let { legacyProductMapper.mapToDomain(it) }

    override suspend fun setAsFavorite(productId: Number?): Boolean = favoritesSource.setAsFavorite(productId)

    override suspend fun removeFromFavorites(productId: Number?): Boolean = favoritesSource.removeFromFavorites(productId)

    override fun getSubscriptionMessage(): DomainProduct = legacyProductMapper.mapToDomain(localProductsSource.getSubscriptionMessage())

    override fun createCustomCardObject(): DomainProduct = legacyProductMapper.mapToDomain(localProductsSource.createCustomCardObject())

    override suspend fun setAddons(productId: Number?, addons: List<DomainProduct>) {
        val mapped = addons.map { legacyProductMapper.mapFromDomain(it) }
        // If no local product matches productId, the safe call skips the update and the mapped
        // addons are dropped.
        localProductsSource.getProduct(productId)?.setAddons(mapped)
    }
}
