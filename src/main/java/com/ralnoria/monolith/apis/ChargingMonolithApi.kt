/*
 * Groups micro-payment charge calls with prepayment charge calls. Pay and update address a
 * prepayment charge by its integer id. Every method hands back the Retrofit Response rather than
 * throwing on an HTTP error status.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.Charge
import com.ralnoria.monolith.models.CreateMicroPaymentCharge201Response
import com.ralnoria.monolith.models.CreateMicroPaymentChargeRequest
import com.ralnoria.monolith.models.CreatePrepaymentChargeRequest
import com.ralnoria.monolith.models.PayPrepaymentChargeRequest
import com.ralnoria.monolith.models.PrepaymentCharge
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChargingMonolithApi {
  @GET("api/2023-05-26/charges/{id}")
  suspend fun retrieveMicroPaymentChargeById(@Path("id") id: Int): Response<Charge>

  /**
   * Returns a 201-specific model, unlike the retrieve call above, which yields Charge from the
   * same versioned path.
   */
  @POST("api/2023-05-26/charges")
  suspend fun createMicroPaymentCharge(@Body createMicroPaymentChargeRequest: CreateMicroPaymentChargeRequest): Response<CreateMicroPaymentCharge201Response>

  @POST("api/2024-10-22/charges/prepayment")
  suspend fun createPrepaymentCharge(@Body createPrepaymentChargeRequest: CreatePrepaymentChargeRequest): Response<PrepaymentCharge>

  /**
   * The body defaults to a newly constructed PayPrepaymentChargeRequest, so callers may omit it.
   * Pay posts it, while update below sends the same request type with PUT under another version
   * segment.
   */
  @POST("api/2024-11-18/charges/{id}/prepayment/pay")
  suspend fun payPrepaymentCharge(@Path("id") id: Int, @Body payPrepaymentChargeRequest: PayPrepaymentChargeRequest = PayPrepaymentChargeRequest()): Response<PrepaymentCharge>

  @PUT("api/2025-01-15/charges/{id}/prepayment/update")
  suspend fun updatePrepaymentCharge(@Path("id") id: Int, @Body payPrepaymentChargeRequest: PayPrepaymentChargeRequest = PayPrepaymentChargeRequest()): Response<PrepaymentCharge>

}
