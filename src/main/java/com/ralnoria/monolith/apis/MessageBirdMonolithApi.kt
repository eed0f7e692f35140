/*
 * Checks SMS delivery status by sending a signed JWT in a header; Response<Unit> ignores any body.
 */
package com.ralnoria.monolith.apis

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface MessageBirdMonolithApi {
  @GET("api/2024-06-13/message-bird/sms-status")
  suspend fun retrieveMessageBirdSmsStatus(@Header("MESSAGEBIRD_SIGNATURE_JWT") signatureJwt: String): Response<Unit>
}
