/*
 * Holds a gift card from an order response; every property is nullable and defaults to null, and
 * code_id and user_image_id accept any JSON value.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCard(
    @Json(name = "card_image_id")
    val cardImageId: Int? = null,
    @Json(name = "card_image_url")
    val cardImageUrl: String? = null,
    @Json(name = "code_id")
    val codeId: Any? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "user_image_id")
    val userImageId: Any? = null
)
