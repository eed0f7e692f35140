/*
 * Holds an optional date of birth as an unparsed string, null when absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCustomerProfile(
  @Json(name = "date_of_birth")
  val dateOfBirth: String? = null,
)
