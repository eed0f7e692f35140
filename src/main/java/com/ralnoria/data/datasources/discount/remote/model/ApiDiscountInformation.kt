package com.ralnoria.data.datasources.discount.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The discount code document of v2/codes/{discountCode}: one resource under "data".
 */
@JsonClass(generateAdapter = true)
data class ApiDiscountInformation(
    @Json(name = "data")
    val apiDiscountData: ApiDiscountData? = null
)
