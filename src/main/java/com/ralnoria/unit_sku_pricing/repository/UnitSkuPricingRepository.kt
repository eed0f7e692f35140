/*
 * Contract for fetching a SKU's pricing from the shipping country, order type, duration,
 * first-item flag and an optional discount code.
 */
package com.ralnoria.unit_sku_pricing.repository

import com.ralnoria.models.OrderType
import com.ralnoria.unit_sku_pricing.model.SkuPricing

interface UnitSkuPricingRepository {
    suspend fun getSkuPrices(
        skuId: Int,
        shippingCountryId: Int,
        isFirstItemInPurchase: Boolean,
        orderType: OrderType,
        orderProductDuration: Int,
        discountCode: String?,
    ): SkuPricing
}
