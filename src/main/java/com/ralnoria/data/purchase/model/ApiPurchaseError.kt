/*
 * Holds the top-level error body, an optional list of error entries read from the "errors" key.
 */
package com.ralnoria.data.purchase.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPurchaseError(
    @Json(name = "errors")
    val errors: List<ApiPurchaseErrorData>? = null
)
