/*
 * Holds the data object of a user lookup response. Each of its three keys is optional and decodes
 * to null when it is absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLookup200ResponseData(

    @Json(name = "identifier") val identifier: kotlin.String? = null,
    @Json(name = "guest") val guest: kotlin.Boolean? = null,
    @Json(name = "loyalty_scheme_membership") val loyaltySchemeMembership: kotlin.Boolean? = null
)
