/*
 * Creates, lists and deletes favourite SKUs. The nested enums limit the Accept and Content-Type
 * headers to fixed media types. Every call can carry an optional X-Fingerprint header, which
 * Retrofit leaves out when it is null.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.CreateFavouriteSkuRequest
import com.ralnoria.monolith.models.FavouriteSkuV2
import com.ralnoria.monolith.models.ListFavouriteSkus200Response
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface FavouriteSkusMonolithApi {
  /**
   * Retrofit writes a header argument's toString into the header by default. The override
   * therefore sends the media type, such as application/json, rather than the constant name
   * applicationSlashJson.
   */
  enum class AcceptCreateFavouriteSku(val value: String) {
    @Json(name = "application/json")
    applicationSlashJson("application/json"),
    @Json(name = "application/vnd.api+json")
    applicationSlashVndPeriodApiPlusJson("application/vnd.api+json");

    override fun toString(): String {
      return value.toString()
    }
  }
  /**
   * Only the JSON:API media type is offered for the request body, while Accept for the same call
   * also allows plain JSON.
   */
  enum class ContentTypeCreateFavouriteSku(val value: String) {
    @Json(name = "application/vnd.api+json")
    applicationSlashVndPeriodApiPlusJson("application/vnd.api+json");

    override fun toString(): String {
      return value.toString()
    }
  }
  /**
   * Retrofit uses a Content-Type header argument as the media type of the serialized body, so the
   * enum value labels what Moshi produces.
   */
  @POST("api/v2/favourite_skus")
  suspend fun createFavouriteSku(
    @Header("Accept") accept: AcceptCreateFavouriteSku,
    @Header("Content-Type") contentType: ContentTypeCreateFavouriteSku,
    @Body createFavouriteSkuRequest: CreateFavouriteSkuRequest,
    @Header("X-Fingerprint") xFingerprint: String? = null,
  ): Response<FavouriteSkuV2>

  /**
   * Takes the id as a String; Response<Unit> discards any response body, so callers learn only the
   * status.
   */
  @DELETE("api/v2/favourite_skus/{id}")
  suspend fun deleteFavouriteSku(
    @Path("id") id: String,
    @Header("X-Fingerprint") xFingerprint: String? = null,
  ): Response<Unit>

  /**
   * Same two media types as the create call's Accept enum, but kept as a separate type, so the two
   * cannot be swapped between calls.
   */
  enum class AcceptListFavouriteSkus(val value: String) {
    @Json(name = "application/json")
    applicationSlashJson("application/json"),
    @Json(name = "application/vnd.api+json")
    applicationSlashVndPeriodApiPlusJson("application/vnd.api+json");

    override fun toString(): String {
      return value.toString()
    }
  }
  @GET("api/v2/favourite_skus")
  suspend fun listFavouriteSkus(
    @Header("Accept") accept: AcceptListFavouriteSkus,
    @Header("X-Fingerprint") xFingerprint: String? = null,
  ): Response<ListFavouriteSkus200Response>
}
