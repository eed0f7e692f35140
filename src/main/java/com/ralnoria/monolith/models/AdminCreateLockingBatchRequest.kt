/*
 * Request body holding a supplier id and a dispatch date, neither nullable nor defaulted.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminCreateLockingBatchRequest (

    @Json(name = "supplier_id")
    val supplierId: Int,

    @Json(name = "dispatch_date")
    val dispatchDate: String

)
