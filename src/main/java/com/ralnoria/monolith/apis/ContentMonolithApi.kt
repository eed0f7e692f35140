/*
 * Fetches content entries, optionally by name; Retrofit omits null query values, so calling with
 * no argument sends no name parameter.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.SuccessfulResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentMonolithApi {
  @GET("api/v2/contents")
  suspend fun retrieveContents(
    @Query(value = "name") name: String? = null,
  ): Response<SuccessfulResponse>
}
