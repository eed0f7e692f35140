/*
 * Posts an admin request to create a locking batch under a v1 path and returns the Retrofit
 * Response, which callers must check for success.
 */
package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.AdminCreateLockingBatch200Response
import com.ralnoria.monolith.models.AdminCreateLockingBatchRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LockingBatchesMonolithApi {
  @POST("v1/locking_batches")
  suspend fun adminCreateLockingBatch(@Body adminCreateLockingBatchRequest: AdminCreateLockingBatchRequest): Response<AdminCreateLockingBatch200Response>
}
