/*
 * Holds the optional user read from the JSON key user.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookCallback200Response(
	@Json(name = "user")
	val user: User? = null
)
