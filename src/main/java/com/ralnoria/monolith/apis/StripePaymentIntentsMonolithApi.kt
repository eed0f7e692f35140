package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.CreateStripePaymentIntent201Response
import com.ralnoria.monolith.models.CreateStripePaymentIntentRequest
import com.ralnoria.monolith.models.FinalizeStripePaymentIntentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Create is a POST whose success body is typed for a 201 reply. Finalize is a PUT keyed by the
 * integer id and returns Unit, so its outcome can only be read from the status code. An error
 * status is returned as a Response, not thrown.
 */
interface StripePaymentIntentsMonolithApi {
    /**
     * Create a Stripe payment intent.
     *
     * @param createStripePaymentIntentRequest The payment intent to create
     * @return [CreateStripePaymentIntent201Response]
     */
    @POST("api/2024-04-26/checkout/stripe-payment-intents")
    suspend fun createStripePaymentIntent(@Body createStripePaymentIntentRequest: CreateStripePaymentIntentRequest): Response<CreateStripePaymentIntent201Response>

    /**
     * Finalize the creation of a Stripe payment intent.
     *
     * @param id The id of the stripe payment intent to finalize
     * @param finalizeStripePaymentIntentRequest The finalize data
     * @return [kotlin.Unit]
     */
    @PUT("api/2024-04-26/checkout/stripe-payment-intents/{id}/finalize")
    suspend fun finalizeStripePaymentIntent(@Path("id") id: kotlin.Int, @Body finalizeStripePaymentIntentRequest: FinalizeStripePaymentIntentRequest): Response<Unit>

}
