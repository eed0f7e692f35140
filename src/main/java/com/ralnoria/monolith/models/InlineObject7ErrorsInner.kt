/*
 * Error entry with an optional title and an optional Status, both defaulting to null; the enum is
 * bound to JSON through its @Json names.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineObject7ErrorsInner (

    @Json(name = "title")
    val title: kotlin.String? = null,

    @Json(name = "status")
    val status: InlineObject7ErrorsInner.Status? = null

) {

    /**
     * Both values carry the value "500"; the JSON value "500" maps to _500.
     */
    @JsonClass(generateAdapter = false)
    enum class Status(val value: kotlin.String) {

        @Json(name = "500")
        _500("500"),

        @Json(name = "_5002")
        _5002("500");

    }

}
