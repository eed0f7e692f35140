/*
 * Holds one SKU's price before and after discount, with zero and empty defaults.
 */
package com.ralnoria.unit_sku_pricing.model

data class SkuPricing(
    val skuId: Int = 0,
    val currency: String = "",
    val price: Double = 0.toDouble(),
    val pricePreDiscount: Double = 0.toDouble(),
)
