/*
 * Declares the token and social-login calls as suspending Retrofit methods that each post a JSON
 * body and return the raw Response, so callers check isSuccessful and read errorBody instead of
 * catching an HTTP exception.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.DecodeToken200Response
import com.ralnoria.monolith.models.DecodeTokenRequest
import com.ralnoria.monolith.models.ExchangeToken200Response
import com.ralnoria.monolith.models.ExchangeTokenRequest
import com.ralnoria.monolith.models.FacebookCallback200Response
import com.ralnoria.monolith.models.FacebookCallbackRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthMonolithApi {
  @POST("api/2024-08-27/auth/short-lived-token/generate")
  suspend fun exchangeToken(@Body exchangeTokenRequest: ExchangeTokenRequest): Response<ExchangeToken200Response>

  @POST("api/2024-08-27/auth/short-lived-token/authenticate")
  suspend fun decodeToken(@Body decodeTokenRequest: DecodeTokenRequest): Response<DecodeToken200Response>

  /**
   * This path uses a different dated version segment from the two token calls above, so the three
   * endpoints are not versioned together.
   */
  @POST("api/2024-06-25/auth/facebook/callback")
  suspend fun facebookCallback(@Body facebookCallbackRequest: FacebookCallbackRequest): Response<FacebookCallback200Response>

}
