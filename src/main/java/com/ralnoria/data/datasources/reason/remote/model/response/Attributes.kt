/*
 * Attributes of one reason as sent by the API, where every field is optional and defaults to null
 * and the key order_types maps to orderTypes.
 */
package com.ralnoria.data.datasources.reason.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attributes(
    @Json(name = "kind")
    val kind: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "order_types")
    val orderTypes: List<String?>? = null,
    @Json(name = "visible")
    val visible: Boolean? = null,
    @Json(name = "weight")
    val weight: Int? = null,
)
