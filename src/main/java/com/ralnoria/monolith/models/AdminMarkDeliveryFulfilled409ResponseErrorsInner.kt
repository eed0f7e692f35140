/*
 * Data class for one error entry in the 409 reply. Every field is nullable with a null default, so
 * any subset may be present. The two nested enums each allow exactly one value, so anything else
 * in status or secondary_code fails to parse.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminMarkDeliveryFulfilled409ResponseErrorsInner (

    @Json(name = "code")
    val code: kotlin.String? = null,

    @Json(name = "title")
    val title: kotlin.String? = null,

    @Json(name = "detail")
    val detail: kotlin.String? = null,

    @Json(name = "status")
    val status: Status? = null,

    @Json(name = "secondary_code")
    val secondaryCode: SecondaryCode? = null

) {

    /**
     * Values: _409
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: kotlin.Int) {
        @Json(name = "409")
        _409(409);
    }
    /**
     * Values: conflict
     */
    @JsonClass(generateAdapter = false)
    enum class SecondaryCode(val value: kotlin.String) {
        @Json(name = "conflict")
        conflict("conflict");
    }
}
