/*
 * Holds five optional string values whose JSON keys are set by @Json, such as "fathers_day" for
 * fathersDay; a key missing from the input leaves its property null.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences(

    @Json(name = "fathers_day")
    val fathersDay: kotlin.String? = null,

    @Json(name = "valentines_day")
    val valentinesDay: kotlin.String? = null,

    @Json(name = "grandparents_day")
    val grandparentsDay: kotlin.String? = null,

    @Json(name = "mothers_day")
    val mothersDay: kotlin.String? = null,

    @Json(name = "survey")
    val survey: kotlin.String? = null

)
