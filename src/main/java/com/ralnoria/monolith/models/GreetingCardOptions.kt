/*
 * Holds the greeting-card settings: images, a message and nested card text, each mapped to a
 * snake_case JSON key. Every field is nullable and defaults to null, so a missing key leaves that
 * field null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GreetingCardOptions(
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
    val greetingCardText: GreetingCardOptionsGreetingCardText? = null,
)
