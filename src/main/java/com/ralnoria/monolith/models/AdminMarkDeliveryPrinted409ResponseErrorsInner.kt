/*
 * Models one entry of the errors list in a 409 Conflict reply to marking a delivery printed. All
 * five properties are nullable and default to null, so an entry that lacks any of the keys still
 * decodes, and status and secondary_code each allow a single enum constant.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Single error entry of [AdminMarkDeliveryPrinted409Response].
 *
 * @param code
 * @param title
 * @param detail
 * @param status
 * @param secondaryCode
 */

@JsonClass(generateAdapter = true)
data class AdminMarkDeliveryPrinted409ResponseErrorsInner (
    @Json(name = "code")
    val code: kotlin.String? = null,
    @Json(name = "title")
    val title: kotlin.String? = null,
    @Json(name = "detail")
    val detail: kotlin.String? = null,
    @Json(name = "status")
    val status: com.ralnoria.monolith.models.AdminMarkDeliveryPrinted409ResponseErrorsInner.Status? = null,
    @Json(name = "secondary_code")
    val secondaryCode: com.ralnoria.monolith.models.AdminMarkDeliveryPrinted409ResponseErrorsInner.SecondaryCode? = null
) {

    /**
     * Values: _409
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: kotlin.Int) {
        /**
         * The JSON name is the text 409, while value holds the same number as an Int.
         */
        @Json(name = "409")
        _409(409);
    }

    /**
     * Values: conflict
     */
    @JsonClass(generateAdapter = false)
    enum class SecondaryCode(val value: kotlin.String) {
        /**
         * Only conflict is listed, so no other secondary_code string has a matching constant.
         */
        @Json(name = "conflict")
        conflict("conflict");
    }

}
