/*
 * Lists the prepayment packages for one subscription, whose id is a required query parameter,
 * returning them as a list.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.PrepaymentPackage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PrepaymentsMonolithApi {

    @GET("api/2024-10-23/prepayments/prepayment-packages")
    suspend fun getPrepaymentPackages(
        @Query(value = "subscription_id") subscriptionId: Int
    ): Response<List<PrepaymentPackage>>
}
