/*
 * Holds the success body for creating a locking batch: a status that can only be success, and the
 * new batch's integer id.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminCreateLockingBatch200Response(

    @Json(name = "status")
    val status: Status,

    @Json(name = "locking_batch_id")
    val lockingBatchId: Int

) {

    /**
     * Values: success
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        @Json(name = "success") success("success"),
    }

}
