/*
 * Converts the monolith's SKU price response into the domain SkuPricing model, with prices changed
 * from pennies.
 */
package com.ralnoria.data.unit_sku_pricing.mapper

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.monolith.models.RetrieveUnitSkuPrices200Response
import com.ralnoria.unit_sku_pricing.model.SkuPricing
import com.ralnoria.utils.toPriceFromPennies

import javax.inject.Inject

class ApiSkuPricingMapper @Inject constructor(
) : ApiMapper<RetrieveUnitSkuPrices200Response, SkuPricing> {
    /**
     * Missing or empty data gives SkuPricing(). A null discountedPennies or pennies becomes 0.0,
     * and the discounted value fills price.
     */
    override fun mapFromApi(input: RetrieveUnitSkuPrices200Response): SkuPricing =
        input.data?.firstOrNull()?.let { response ->
            SkuPricing(
                skuId = response.id,
                currency = response.price.currency.value,
                price = response.price.discountedPennies?.let { toPriceFromPennies(it) }
                    ?: 0.0,
                pricePreDiscount = response.price.pennies?.let { toPriceFromPennies(it) } ?: 0.0,
            )
        } ?: SkuPricing()
}
