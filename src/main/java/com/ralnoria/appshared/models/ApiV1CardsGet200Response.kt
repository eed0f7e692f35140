/*
 * Response body holding an optional list of cards, read from the JSON key cards.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1CardsGet200Response(

    @Json(name = "cards")
    val cards: kotlin.collections.List<Card>? = null,

    ) {

}
