package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param orderChecksum The order checksum.
 * @param sentimentTemplateIdentifier The identifier for the sentiment template to use.
 */
@JsonClass(generateAdapter = true)
data class RecipientViralitySubmitRecipientResponseRequest(
    @Json(name = "order_checksum") val orderChecksum: kotlin.String,
    @Json(name = "sentiment_template_identifier") val sentimentTemplateIdentifier: kotlin.String
)
