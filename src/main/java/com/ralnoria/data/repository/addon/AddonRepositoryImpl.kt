/*
 * Fetches add-on products from a remote source and turns each result into a domain product through
 * a legacy mapper. One overload converts a domain product for the request, and the other passes
 * plain identifiers and a discount code straight through.
 */
package com.ralnoria.data.repository.addon

import com.ralnoria.data.datasources.addon.RemoteAddonSource
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper
import com.ralnoria.repository.AddonRepository

import java.util.Date

import javax.inject.Inject

class AddonRepositoryImpl @Inject constructor(
    private val remoteAddonSource: RemoteAddonSource,
    private val productMapper: LegacyProductMapper
) : AddonRepository {

    /**
     * The product is mapped out of domain form before the fetch. Each returned item is then mapped
     * back, keeping the source order.
     */
    override suspend fun getAddons(
        product: DomainProduct,
        deliveryDate: Date,
        firstItemInPurchase: Boolean,
        shippingCountryId: Int,
        addonIds: List<Number>
    ): List<DomainProduct> {
        val addons = remoteAddonSource.fetchAddons(
            productMapper.mapFromDomain(product),
            deliveryDate,
            firstItemInPurchase,
            shippingCountryId,
            addonIds
        )
        return addons.map { productMapper.mapToDomain(it) }
    }

    /**
     * The string delivery date, ids and discount code go through unchanged, and only the results
     * are mapped.
     */
    override suspend fun getAddons(
        shippingCountryId: Int,
        deliveryDate: String,
        skuId: Int,
        addonIds: List<Int>,
        discountCode: String
    ): List<DomainProduct> {
        val addons = remoteAddonSource.fetchAddons(
            shippingCountryId,
            deliveryDate,
            skuId,
            addonIds,
            discountCode
        )
        return addons.map { productMapper.mapToDomain(it) }
    }
}
