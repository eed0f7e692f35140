/*
 * Models a JSON object with attributes, id, relationships and type. Absent keys take the defaults
 * below, while explicit JSON nulls stay null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "attributes")
    val attributes: Attributes? = Attributes(),
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "relationships")
    val relationships: Relationships? = Relationships(),
    @Json(name = "type")
    val type: String? = ""
)
