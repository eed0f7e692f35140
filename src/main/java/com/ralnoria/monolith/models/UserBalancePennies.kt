/*
 * Holds optional integer amounts for gbp, eur and dkk, each defaulting to null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBalancePennies(@Json(name = "gbp") val gbp: Int? = null, @Json(name = "eur") val eur: Int? = null, @Json(name = "dkk") val dkk: Int? = null)
