/*
 * Holds the optional purchase token read from the http_x_purchase_token JSON field.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseV3Headers(
    @param:Json(name = "http_x_purchase_token") val purchaseToken: String? = null
)
