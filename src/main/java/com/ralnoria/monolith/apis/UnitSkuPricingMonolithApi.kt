/*
 * Declares the Retrofit call that posts SKUs to the pricing endpoint and gets their unit prices
 * back. The shipping country is typed as an enum, so only the listed ids can reach the query
 * string.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.RetrieveUnitSkuPrices200Response
import com.ralnoria.monolith.models.RetrieveUnitSkuPricesRequest
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Because the call returns Response, a non-2xx reply does not throw, and the caller reads the
 * status and body itself. Optional queries left null are omitted from the URL.
 */
interface UnitSkuPricingMonolithApi {
  /**
   * Only these seven country ids can be sent. toString() supplies the query value.
   */
  enum class ShippingCountryIdRetrieveUnitSkuPrices(val value: Int) {
    @Json(name = "1")
    _1(1),
    @Json(name = "2")
    _2(2),
    @Json(name = "6")
    _6(6),
    @Json(name = "7")
    _7(7),
    @Json(name = "8")
    _8(8),
    @Json(name = "41")
    _41(41),
    @Json(name = "42")
    _42(42);

    override fun toString(): String {
      return value.toString()
    }
  }

  /**
   * Retrieve the prices of unit SKUs.
   *
   * @param shippingCountryId The shipping country the prices are for
   * @param orderProductPricesRequest The SKUs and their order types
   * @param appliedBirthdayDiscount Whether the birthday discount applies (optional)
   * @param discountCode A discount code to price with (optional)
   * @return [RetrieveUnitSkuPrices200Response]
   */
  @POST("api/2024-07-04/unit-sku-prices")
  suspend fun retrieveUnitSkuPrices(
    @Query(value = "shipping_country_id") shippingCountryId: ShippingCountryIdRetrieveUnitSkuPrices,
    @Body orderProductPricesRequest: RetrieveUnitSkuPricesRequest,
    @Query(value = "applied_birthday_discount") appliedBirthdayDiscount: Boolean? = null,
    @Query(value = "discount_code") discountCode: String? = null,
  ): Response<RetrieveUnitSkuPrices200Response>
}
