/*
 * Wraps a single discount detail, carried under the JSON key "discount".
 */
package com.ralnoria.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInformationResponse(
    @Json(name = "discount") val discountInformationDetailResponse: DiscountInformationDetailResponse
)
