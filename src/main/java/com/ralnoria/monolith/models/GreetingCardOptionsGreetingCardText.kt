/*
 * Holds the text for a greeting card, read from greeting_card_text inside GreetingCardOptions. It
 * has a title plus a header and text for each of four sections, and section 3 also has a design
 * description. Every field is a nullable string that defaults to null, so an incomplete JSON
 * object still parses.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GreetingCardOptionsGreetingCardText(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "section1_header")
    val section1Header: String? = null,
    @Json(name = "section1_text")
    val section1Text: String? = null,
    @Json(name = "section2_header")
    val section2Header: String? = null,
    @Json(name = "section2_text")
    val section2Text: String? = null,
    @Json(name = "section3_header")
    val section3Header: String? = null,
    @Json(name = "section3_text")
    val section3Text: String? = null,
    @Json(name = "section3_design_description")
    val section3DesignDescription: String? = null,
    @Json(name = "section4_header")
    val section4Header: String? = null,
    @Json(name = "section4_text")
    val section4Text: String? = null,
)
