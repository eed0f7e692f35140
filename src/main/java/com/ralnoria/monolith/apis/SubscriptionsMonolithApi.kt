package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.AddASubscriptionDelivery200Response
import com.ralnoria.monolith.models.AddASubscriptionDeliveryRequest
import com.ralnoria.monolith.models.RescheduleSubscription200Response
import com.ralnoria.monolith.models.RescheduleSubscriptionRequest
import com.ralnoria.monolith.models.SubscriptionReschedulePreviewV2200Response
import com.ralnoria.monolith.models.UpgradeDowngradeSubscriptionRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each call pins its own dated API prefix, so changing one endpoint's version leaves the others
 * alone. rescheduledAtDates becomes a repeated query parameter: ["a", "b"] sends
 * rescheduled_at_dates=a&rescheduled_at_dates=b. An empty list adds nothing, and null omits the
 * parameter. The dates are plain strings and are not checked here.
 */
interface SubscriptionsMonolithApi {
    /**
     * Adds a delivery to a subscription.
     *
     * @param id id of the subscription to add the delivery to
     * @param addASubscriptionDeliveryRequest The delivery to add
     * @return [AddASubscriptionDelivery200Response]
     */
    @POST("api/2024-05-10/subscriptions/{id}/add-a-delivery")
    suspend fun addASubscriptionDelivery(@Path("id") id: kotlin.Int, @Body addASubscriptionDeliveryRequest: AddASubscriptionDeliveryRequest): Response<AddASubscriptionDelivery200Response>

    /**
     * Reschedule a subscription.
     *
     * @param id The id of the subscription to reschedule
     * @param rescheduleSubscriptionRequest The reschedule data
     * @return [RescheduleSubscription200Response]
     */
    @PUT("api/2024-06-30/subscriptions/{id}/reschedule")
    suspend fun rescheduleSubscription(@Path("id") id: kotlin.Int, @Body rescheduleSubscriptionRequest: RescheduleSubscriptionRequest): Response<RescheduleSubscription200Response>

    /**
     * Fetches previews of a subscription reschedule to optional requested dates.
     *
     * @param id The id of the subscription to preview
     * @param rescheduledAtDates date strings to preview (optional)
     * @return [SubscriptionReschedulePreviewV2200Response]
     */
    @GET("api/2024-10-09/subscriptions/{id}/reschedule/previews")
    suspend fun subscriptionReschedulePreviewV2(@Path("id") id: kotlin.Int, @Query("rescheduled_at_dates") rescheduledAtDates: kotlin.collections.List<kotlin.String>? = null): Response<SubscriptionReschedulePreviewV2200Response>

    /**
     * Upgrades or downgrades a subscription&#39;s product.
     *
     * @param id The id of the subscription to upgrade/downgrade
     * @param upgradeDowngradeSubscriptionRequest The product change
     * @return [kotlin.Unit]
     */
    @PUT("api/2024-07-10/subscriptions/{id}/modify-product")
    suspend fun upgradeDowngradeSubscription(@Path("id") id: kotlin.Int, @Body upgradeDowngradeSubscriptionRequest: UpgradeDowngradeSubscriptionRequest): Response<Unit>

}
