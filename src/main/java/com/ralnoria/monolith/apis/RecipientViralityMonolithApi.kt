package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.RecipientViralitySubmitRecipientResponseRequest
import com.ralnoria.monolith.models.RecipientViralityVerifyOrderChecksum200Response
import com.ralnoria.monolith.models.RecipientViralityVerifyOrderChecksumRequest
import com.ralnoria.monolith.models.RecipientViralityVerifyOrderPostcodeRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Submit takes the order number as a String, while both verify calls take an Int, so the submit
 * path carries whatever text the caller passes. Both verify calls share one response type. Submit
 * returns Unit, so its result can only be read from the status code.
 */
interface RecipientViralityMonolithApi {
    /**
     * Submits a recipient's response for an order.
     *
     * @param orderNumber The order number, passed as a string
     * @param recipientViralitySubmitRecipientResponseRequest The recipient's response
     * @return [kotlin.Unit]
     */
    @POST("api/2024-11-06/recipient-virality/orders/{order_number}/submit-recipient-response")
    suspend fun recipientViralitySubmitRecipientResponse(@Path("order_number") orderNumber: kotlin.String, @Body recipientViralitySubmitRecipientResponseRequest: RecipientViralitySubmitRecipientResponseRequest): Response<Unit>

    /**
     * Checks that a checksum matches the order number.
     *
     * @param orderNumber The order number
     * @param recipientViralityVerifyOrderChecksumRequest The checksum to verify
     * @return [RecipientViralityVerifyOrderChecksum200Response]
     */
    @POST("api/2024-11-06/recipient-virality/orders/{order_number}/verify-with-checksum")
    suspend fun recipientViralityVerifyOrderChecksum(@Path("order_number") orderNumber: kotlin.Int, @Body recipientViralityVerifyOrderChecksumRequest: RecipientViralityVerifyOrderChecksumRequest): Response<RecipientViralityVerifyOrderChecksum200Response>

    /**
     * Checks that the order number matches the postcode.
     *
     * @param orderNumber The order number
     * @param recipientViralityVerifyOrderPostcodeRequest The postcode to verify
     * @return [RecipientViralityVerifyOrderChecksum200Response]
     */
    @POST("api/2024-11-06/recipient-virality/orders/{order_number}/verify-with-postcode")
    suspend fun recipientViralityVerifyOrderPostcode(@Path("order_number") orderNumber: kotlin.Int, @Body recipientViralityVerifyOrderPostcodeRequest: RecipientViralityVerifyOrderPostcodeRequest): Response<RecipientViralityVerifyOrderChecksum200Response>

}
