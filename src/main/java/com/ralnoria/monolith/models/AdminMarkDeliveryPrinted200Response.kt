/*
 * Data class for a 200 reply whose required status can only be the single value success, and
 * anything else fails to parse.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminMarkDeliveryPrinted200Response (

    @Json(name = "status")
    val status: Status

) {

    /**
     * Values: success
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: kotlin.String) {
        @Json(name = "success")
        success("success");
    }
}
