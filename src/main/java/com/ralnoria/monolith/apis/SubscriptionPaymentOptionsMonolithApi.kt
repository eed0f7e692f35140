package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Add and remove take the same arguments and differ only in their path segment, so swapping the
 * two calls still compiles. The code is URL-encoded as a single path segment. All results other
 * than the retrieve call are Unit, so they can only be read from the status code.
 */
interface SubscriptionPaymentOptionsMonolithApi {
    /**
     * Add a discount code to a subscription.
     *
     * @param subscriptionId The subscriptionId value for the new code
     * @param code The code to apply
     * @return [kotlin.Unit]
     */
    @PUT("api/2024-07-15/subscription-payment-options/{subscriptionId}/add-code/{code}")
    suspend fun addCodeToSubscription(@Path("subscriptionId") subscriptionId: kotlin.Int, @Path("code") code: kotlin.String): Response<Unit>

    /**
     * Remove a discount code from a subscription.
     *
     * @param subscriptionId The subscriptionId value for the code to be removed from
     * @param code The code that will be removed
     * @return [kotlin.Unit]
     */
    @PUT("api/2024-07-15/subscription-payment-options/{subscriptionId}/remove-code/{code}")
    suspend fun removeCodeFromSubscription(@Path("subscriptionId") subscriptionId: kotlin.Int, @Path("code") code: kotlin.String): Response<Unit>

    /**
     * Retrieve a subscription's payment options.
     *
     * @param subscriptionId The id of the subscription to retrieve
     * @return [RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response]
     */
    @GET("api/2024-07-15/subscription-payment-options/{subscriptionId}")
    suspend fun retrieveSubscriptionPaymentOptionsBySubscriptionId(@Path("subscriptionId") subscriptionId: kotlin.Int): Response<RetrieveSubscriptionPaymentOptionsBySubscriptionId200Response>

}
