/*
 * Fetches the price of one SKU from the monolith pricing API and returns it as a SkuPricing. The
 * call's arguments are turned into the API's enum and request types, the raw response goes through
 * NetworkErrorHandler, and ApiSkuPricingMapper builds the result.
 */
package com.ralnoria.data.unit_sku_pricing

import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.unit_sku_pricing.mapper.ApiSkuPricingMapper
import com.ralnoria.models.OrderType
import com.ralnoria.monolith.apis.UnitSkuPricingMonolithApi
import com.ralnoria.monolith.models.RetrieveUnitSkuPricesRequest
import com.ralnoria.monolith.models.RetrieveUnitSkuPricesRequestSkusInner
import com.ralnoria.unit_sku_pricing.model.SkuPricing
import com.ralnoria.unit_sku_pricing.repository.UnitSkuPricingRepository

import javax.inject.Inject

class UnitSkuPricingRepositoryImpl @Inject constructor(
    private val unitSkuPricingMonolithApi: UnitSkuPricingMonolithApi,
    private val apiSkuPricingMapper: ApiSkuPricingMapper,
    private val networkErrorHandler: NetworkErrorHandler,
) : UnitSkuPricingRepository {
    override suspend fun getSkuPrices(
        skuId: Int,
        shippingCountryId: Int,
        isFirstItemInPurchase: Boolean,
        orderType: OrderType,
        orderProductDuration: Int,
        discountCode: String?,
    ): SkuPricing {
        // first throws NoSuchElementException when no generated enum entry has a value equal to
        // shippingCountryId, so the network call is never made in that case.
        val shippingCountryEnumValue =
            UnitSkuPricingMonolithApi.ShippingCountryIdRetrieveUnitSkuPrices.values().first {
                it.value == shippingCountryId
            }
        // The request always holds exactly one SKU entry, and the mapper reads only the first
        // entry of the response data.
        val response = networkErrorHandler.handleResponse(
            unitSkuPricingMonolithApi.retrieveUnitSkuPrices(
                shippingCountryId = shippingCountryEnumValue,
                orderProductPricesRequest = RetrieveUnitSkuPricesRequest(
                    skus = listOf(
                        RetrieveUnitSkuPricesRequestSkusInner(
                            id = skuId,
                            type = when (orderType) {
                                OrderType.ONE_OFF -> RetrieveUnitSkuPricesRequestSkusInner.Type.one_off
                                // Only durations 3 and 6 have their own bundle types, so any other
                                // value, such as 1 or 24, is sent as _12x_bundle.
                                OrderType.BUNDLE -> when (orderProductDuration) {
                                    3 -> RetrieveUnitSkuPricesRequestSkusInner.Type._3x_bundle
                                    6 -> RetrieveUnitSkuPricesRequestSkusInner.Type._6x_bundle
                                    else -> RetrieveUnitSkuPricesRequestSkusInner.Type._12x_bundle
                                }

                                OrderType.SUBSCRIPTION -> RetrieveUnitSkuPricesRequestSkusInner.Type.subscription
                            },
                        ),
                    )
                ),
                appliedBirthdayDiscount = isFirstItemInPurchase,
                discountCode = discountCode
            )
        )

        // The mapper returns a default SkuPricing when the response has no data, so that case does
        // not throw here.
        return apiSkuPricingMapper.mapFromApi(response)
    }
}
