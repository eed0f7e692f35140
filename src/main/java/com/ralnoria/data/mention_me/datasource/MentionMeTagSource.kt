/*
 * Retrofit interface that reports a completed order to Mention Me, keyed by the mentionMeId path
 * segment.
 */
package com.ralnoria.data.mention_me.datasource

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MentionMeTagSource {

  /**
   * Returns no body. Retrofit leaves out any query parameter passed as null, so only known order
   * details are sent.
   */
  @GET("v2/order/{mentionMeId}")
  suspend fun trackMentionMePurchase(
    @Path("mentionMeId") mentionMeId: String,
    @Query("email") email: String?,
    @Query("order_number") orderId: Int?,
    @Query("order_total") orderTotal: String?,
    @Query("order_currency") orderCurrency: String?,
    @Query("customer_id") userSlug: String?,
    @Query("coupon_code") discountCode: String?,
    @Query("custom_share_field") skuName: String?,
  )
}
