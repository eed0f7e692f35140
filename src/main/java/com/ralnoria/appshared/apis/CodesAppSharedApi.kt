package com.ralnoria.appshared.apis

import com.ralnoria.appshared.models.ApiV2CodesDiscountCodeGet200Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CodesAppSharedApi {
    /**
     * retrieves a discount code.
     *
     * @param discountCode The discount code.
     * @param email Email address. (optional)
     * @return [Response]<[ApiV2CodesDiscountCodeGet200Response]>
     */
    @GET("api/v2/codes/{discountCode}")
    suspend fun apiV2CodesDiscountCodeGet(@Path("discountCode") discountCode: kotlin.String, @Query("email") email: kotlin.String? = null): Response<ApiV2CodesDiscountCodeGet200Response>

}
