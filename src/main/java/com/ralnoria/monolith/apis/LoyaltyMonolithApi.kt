/*
 * Covers loyalty membership creation, welcome-point lookups, balance retrieval and reward claims.
 * Two nested enums restrict the shipping country query to seven fixed ids.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.CreateLoyaltyReward200Response
import com.ralnoria.monolith.models.Membership
import com.ralnoria.monolith.models.RetrieveLoyaltySchemeWelcomePoints200Response
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LoyaltyMonolithApi {
  /**
   * Retrofit formats query enums with toString by default, so _41 is sent as
   * shipping_country_id=41 rather than as its constant name. The Json names only matter when Moshi
   * serializes the enum.
   */
  enum class ShippingCountryIdCreateLoyaltySchemeMembership(val value: Int) {
    @Json(name = "1")
    _1(1),
    @Json(name = "2")
    _2(2),
    @Json(name = "6")
    _6(6),
    @Json(name = "7")
    _7(7),
    @Json(name = "8")
    _8(8),
    @Json(name = "41")
    _41(41),
    @Json(name = "42")
    _42(42);

    override fun toString(): String {
      return value.toString()
    }
  }
  /**
   * The POST carries no body; when shippingCountryId stays null, the query parameter is omitted
   * entirely.
   */
  @POST("api/2023-10-12/loyalty/memberships")
  suspend fun createLoyaltySchemeMembership(
    @Query(value = "shipping_country_id") shippingCountryId: ShippingCountryIdCreateLoyaltySchemeMembership? = null,
  ): Response<Membership>

  /**
   * Here the country is required, unlike in the membership call. A parameterless welcome-points
   * call sits under another version segment.
   */
  @GET("api/2024-07-04/loyalty/welcome-points")
  suspend fun retrieveLoyaltySchemeWelcomePoints20240704(
    @Query(value = "shipping_country_id") shippingCountryId: ShippingCountryIdRetrieveLoyaltySchemeWelcomePoints20240704,
  ): Response<RetrieveLoyaltySchemeWelcomePoints200Response>

  /**
   * Holds the same seven ids as the membership enum but is a separate type, so adding a country to
   * one does not change the other.
   */
  enum class ShippingCountryIdRetrieveLoyaltySchemeWelcomePoints20240704(val value: Int) {
    @Json(name = "1")
    _1(1),
    @Json(name = "2")
    _2(2),
    @Json(name = "6")
    _6(6),
    @Json(name = "7")
    _7(7),
    @Json(name = "8")
    _8(8),
    @Json(name = "41")
    _41(41),
    @Json(name = "42")
    _42(42);

    override fun toString(): String {
      return value.toString()
    }
  }
  @GET("api/2024-05-23/loyalty/welcome-points")
  suspend fun retrieveLoyaltySchemeWelcomePoints(): Response<RetrieveLoyaltySchemeWelcomePoints200Response>

  @GET("api/2023-10-12/loyalty/memberships/{id}/retrieve-points-balance")
  suspend fun retrieveLoyaltySchemeMemberships(@Path("id") id: Int): Response<Membership>

  /**
   * Both the membership id and the reward id go into the path, so claiming sends no body.
   */
  @POST("api/2023-10-12/loyalty/memberships/{id}/claim-reward/{reward_id}")
  suspend fun createLoyaltyReward(@Path("id") id: Int, @Path("reward_id") rewardId: Int): Response<CreateLoyaltyReward200Response>

}
