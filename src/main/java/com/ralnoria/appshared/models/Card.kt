/*
 * Holds a card record that Moshi decodes from a JSON object, mapping keys such as exp_month and
 * user_id to camelCase properties. Every property is nullable and defaults to null, so any key may
 * be missing.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Card(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "last4") val last4: String? = null,
    @Json(name = "exp_month") val expMonth: Int? = null,
    @Json(name = "exp_year") val expYear: Int? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "user_id") val userId: Int? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "kind") val kind: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "temporary") val temporary: Boolean? = null,
)
