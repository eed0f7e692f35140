package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "card" key and an explicit null both leave card null.
 */
@JsonClass(generateAdapter = true)
data class ApiV1CardsPost200Response(

    @Json(name = "card")
    val card: Card? = null,

    ) {

}
