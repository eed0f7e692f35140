/*
 * Holds the optional token and shipping country id sent as JSON, with shipping_country_id mapped
 * to shippingCountryId.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookCallbackRequest(
	@Json(name = "token")
	val token: String? = null,
    @Json(name = "shipping_country_id")
    val shippingCountryId: Int? = null,
)
