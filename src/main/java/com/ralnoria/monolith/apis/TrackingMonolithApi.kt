package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.AdminMarkDeliveryPrinted200Response
import com.ralnoria.monolith.models.AdminTriggerDpdUkTrackingRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * These paths begin with v1/ rather than api/, so they resolve to a different prefix under the
 * same base URL. Both triggers share one request type and one response type.
 */
interface TrackingMonolithApi {
    /**
     * Triggers DPD UK tracking.
     *
     * @param request  (optional)
     * @return [AdminMarkDeliveryPrinted200Response]
     */
    @POST("v1/tracking/trigger_dpd_uk_tracking")
    suspend fun adminTriggerDpdUkTracking(@Body request: AdminTriggerDpdUkTrackingRequest? = null): Response<AdminMarkDeliveryPrinted200Response>

    /**
     * Triggers Royal Mail tracking.
     *
     * @param request  (optional)
     * @return [AdminMarkDeliveryPrinted200Response]
     */
    @POST("v1/tracking/trigger_royal_mail_tracking")
    suspend fun adminTriggerRoyalMailTracking(@Body request: AdminTriggerDpdUkTrackingRequest? = null): Response<AdminMarkDeliveryPrinted200Response>

}
