/*
 * Holds six optional points fields read from snake_case JSON keys; any key missing from the input
 * leaves its property null through the defaults.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipPoints(
    @Json(name = "pending") val pending: Int? = null,
    @Json(name = "available") val available: Int? = null,
    @Json(name = "welcome_points") val welcomePoints: Int? =null,
    @Json(name = "total") val total: Int? = null,
    @Json(name = "expiry_date") val expiryDate: String? = null,
    @Json(name = "last_time_points_awarded") val lastTimePointsAwarded: String? = null,
)
