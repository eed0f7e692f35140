/*
 * Triggers an administrative end-of-day shipping run under a v1 path rather than a dated api path.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.AdminMarkDeliveryPrinted200Response
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EODProcessMonolithApi {
  /**
   * The default empty map gives the POST a body even when callers pass nothing.
   */
  @POST("v1/shipping/trigger_eod_process")
  suspend fun adminTriggerEODProcess(@Body body: Any = emptyMap<String, Any>()): Response<AdminMarkDeliveryPrinted200Response>
}
