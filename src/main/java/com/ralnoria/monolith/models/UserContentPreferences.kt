/*
 * Holds eight optional integer preferences, each bound to a snake_case JSON key and null when that
 * key is missing from the input.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Renaming a Json key here must be matched in the adapter's option list and in its toJson names.
 */
@JsonClass(generateAdapter = true)
data class UserContentPreferences(
  @Json(name = "fathers_day")
  val fathersDay: Int? = null,
  @Json(name = "valentines_day")
  val valentinesDay: Int? = null,
  @Json(name = "grandparents_day")
  val grandparentsDay: Int? = null,
  @Json(name = "mothers_day")
  val mothersDay: Int? = null,
  @Json(name = "survey")
  val survey: Int? = null,
  @Json(name = "holiday_season")
  val holidaySeason: Int? = null,
  @Json(name = "grandmothers_day")
  val grandmothersDay: Int? = null,
  @Json(name = "discount_promotions")
  val discountPromotions: Int? = null,
)
