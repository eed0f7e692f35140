/*
 * Holds an optional welcome point count, nullable so an absent value reads as null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveLoyaltySchemeWelcomePoints200Response (

    @Json(name = "welcome_points")
    val welcomePoints: kotlin.Int? = null

)
