/*
 * Carries the result of an email check: registered and guest flags, external id, email, email and
 * content preferences, a has-ordered flag and an email SHA-256 string. Each property defaults to
 * null, so any key may be missing from the JSON.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiV1UsersCheckEmailRegisteredGet200Response(

    @Json(name = "registered")
    val registered: kotlin.Boolean? = null,

    @Json(name = "guest")
    val guest: kotlin.Boolean? = null,

    @Json(name = "external_id")
    val externalId: kotlin.String? = null,

    @Json(name = "email")
    val email: kotlin.String? = null,

    @Json(name = "email_preference")
    val emailPreference: kotlin.String? = null,

    @Json(name = "content_preferences")
    val contentPreferences: ApiV1UsersCheckEmailRegisteredGet200ResponseContentPreferences? = null,

    @Json(name = "has_ordered")
    val hasOrdered: kotlin.Boolean? = null,

    @Json(name = "email_sha256")
    val emailSha256: kotlin.String? = null

)
