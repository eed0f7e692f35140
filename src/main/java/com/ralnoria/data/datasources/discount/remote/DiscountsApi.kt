package com.ralnoria.data.datasources.discount.remote

import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountInformation
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This is the network request for the information of a discount code
 * The endpoint is [v2/codes/{discountCode}] with query arguments
 */
interface DiscountsApi {
    /**
     * Retrofit omits a query parameter whose value is null, so unset filters are not sent. The
     * code is URL-encoded into the path.
     */
    @GET("v2/codes/{discountCode}")
    suspend fun getDiscountInformation(
        @Path("discountCode") discountCode: String,
        @Query("email") email: String?,
        @Query("sku_id") productId: String?,
        @Query("first_delivery") deliveryDate: String?,
        @Query("shipping_country_id") countryId: Int?
    ): ApiDiscountInformation
}
