/*
 * Retrofit service with two suspending calls that both PUT to v1/users: one sends a
 * marked_for_restriction_at query parameter, the other a JSON body.
 */
package com.ralnoria.data.datasources.account

import com.ralnoria.data.datasources.account.model.SetBirthdayRequest
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query

interface AccountSource {

  @PUT("v1/users")
  suspend fun deleteAccount(
    @Query("marked_for_restriction_at") markedForRestrictionAt: String
  )

  @PUT("v1/users")
  suspend fun setBirthday(
    @Body body: SetBirthdayRequest
  )
}
