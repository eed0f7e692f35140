/*
 * Holds the options object nested in ShippingItem: five strings mapped from snake_case JSON keys
 * and a nested GreetingCardOptionsGreetingCardText, each nullable and defaulting to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingItemOptions(
	@Json(name = "card_image")
	val cardImage: String? = null,

	@Json(name = "card_image_fullbleed")
	val cardImageFullbleed: String? = null,

	@Json(name = "message_header_image")
	val messageHeaderImage: String? = null,

	@Json(name = "message_footer_image")
	val messageFooterImage: String? = null,

	@Json(name = "card_message")
	val cardMessage: String? = null,

	@Json(name = "greeting_card_text")
	val greetingCardText: GreetingCardOptionsGreetingCardText? = null
)
