package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.CreateSetupIntent201Response
import com.ralnoria.monolith.models.CreateSetupIntentRequest
import com.ralnoria.monolith.models.RetrieveCreditCard200Response
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * retrieveCreditCard sends no body, only the setup intent's integer id in the path. On an error
 * status, body() is null and the details are in errorBody().
 */
interface StripeSetupIntentsMonolithApi {
    /**
     * Create a setup intent.
     *
     * @param createSetupIntentRequest The setup intent to create
     * @return [CreateSetupIntent201Response]
     */
    @POST("api/2024-10-03/account/create-setup-intent")
    suspend fun createSetupIntent(@Body createSetupIntentRequest: CreateSetupIntentRequest): Response<CreateSetupIntent201Response>

    /**
     * Retrieve credit card.
     *
     * @param id The id of the setup intent
     * @return [RetrieveCreditCard200Response]
     */
    @GET("api/2024-10-03/account/setup-intents/{id}/retrieve-credit-card")
    suspend fun retrieveCreditCard(@Path("id") id: kotlin.Int): Response<RetrieveCreditCard200Response>

}
