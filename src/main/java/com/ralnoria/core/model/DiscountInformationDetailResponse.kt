/*
 * Holds one discount from JSON; id, code and combinable are non-null, while percentage and amount
 * may be null.
 */
package com.ralnoria.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInformationDetailResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "code") val code: String,
    @Json(name = "percentage") val percentage: Float?,
    @Json(name = "amount") val amount: Float?,
    @Json(name = "combinable") val combinable: Boolean
)
