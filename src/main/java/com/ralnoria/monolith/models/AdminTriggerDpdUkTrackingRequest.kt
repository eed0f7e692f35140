/*
 * Model with one required, non-null String, read and written under the JSON key dispatch_date.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminTriggerDpdUkTrackingRequest (

    @Json(name = "dispatch_date")
    val dispatchDate: kotlin.String

) {

}
