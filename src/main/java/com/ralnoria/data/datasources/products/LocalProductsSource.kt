/*
 * Repository-side access to products held in DataManager's local store. The query methods run
 * their DataManager call inside runSuspend and are suspend. getDisplayProduct calls DataManager
 * directly and synchronously. The last two methods only forward to Product factory functions.
 */
package com.ralnoria.data.datasources.products

import com.ralnoria.data.datasources.runSuspend
import com.ralnoria.model.DataManager
import com.ralnoria.model.Product
import com.ralnoria.model.getProducts
import com.ralnoria.model.getProductsCount
import java.util.Date
import javax.inject.Inject

class LocalProductsSource @Inject constructor(private val dataManager: DataManager) {

    /**
     * Every filter defaults to null except useSegments, which each caller must pass.
     */
    suspend fun getProductsLegacy(
        deliveryDate: Date? = null,
        collectionId: Number? = null,
        countryCode: String? = null,
        tags: List<String>? = null,
        useSegments: Boolean,
    ): List<Product> =
        runSuspend { dataManager.getDisplayProducts(deliveryDate, collectionId, countryCode, tags, useSegments) }

    suspend fun getProducts(shippingCountryID: Int, deliveryDate: Date? = null): List<Product> =
        runSuspend { dataManager.getProducts(shippingCountryID, deliveryDate) }

    /**
     * The cache counts as empty only when the product count is exactly zero.
     */
    suspend fun isProductCacheEmpty(): Boolean = runSuspend { dataManager.getProductsCount() == 0 }

    suspend fun getProduct(productId: Number?): Product? =
        runSuspend { dataManager.getProduct(productId) }

    /**
     * Unlike the methods above, this one is not suspend and is not wrapped in runSuspend, so it
     * runs on the caller's thread.
     */
    fun getDisplayProduct(slug: String, countryCode: String): Product? =
        dataManager.getDisplayProduct(slug, countryCode)

    fun getSubscriptionMessage(): Product = Product.getSubscriptionMessage()

    fun createCustomCardObject(): Product = Product.createCustomCardObject()
}
