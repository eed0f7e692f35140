/*
 * Passes every argument unchanged to the repository's legacy product call. Unlike GetProducts, the
 * caller supplies the shipping country, tags and segment flag, and no ordering is applied locally.
 */
package com.ralnoria.usecases.products

import com.ralnoria.models.DomainProduct
import com.ralnoria.repository.ProductsRepository
import java.util.Date
import javax.inject.Inject

class GetProductsLegacy @Inject constructor(
    private val productsRepository: ProductsRepository
) {
    suspend operator fun invoke(
        forceRefresh: Boolean = false,
        firstItemInPurchase: Boolean,
        tags: List<String>? = null,
        useSegments: Boolean,
        deliveryDate: Date? = null,
        shippingCountryId: Int? = null,
        countryCode: String? = null,
        collectionId: Number? = null,
    ): List<DomainProduct> {
        return productsRepository.getProductsLegacy(
            forceRefresh, firstItemInPurchase, tags, useSegments, deliveryDate, shippingCountryId, countryCode, collectionId
        )
    }
}
