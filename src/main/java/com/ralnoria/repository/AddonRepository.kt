/*
 * Declares two suspending ways to fetch add-on products as DomainProduct lists: one keyed by raw
 * ids, a string date and a discount code, the other by a product, a Date and its purchase
 * position.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainProduct
import java.util.Date

interface AddonRepository {
    suspend fun getAddons(
        shippingCountryId: Int,
        deliveryDate: String,
        skuId: Int,
        addonIds: List<Int>,
        discountCode: String
    ): List<DomainProduct>

    suspend fun getAddons(
            product: DomainProduct,
            deliveryDate: Date,
            firstItemInPurchase: Boolean,
            shippingCountryId: Int,
            addonIds: List<Number>
    ): List<DomainProduct>
}
