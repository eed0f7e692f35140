package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The error body of a discount code request; the first error may offer another code.
 */
@JsonClass(generateAdapter = true)
data class ApiDiscountInformationError(
    @Json(name = "errors")
    val errors: List<ApiDiscountErrorData>? = null
)
