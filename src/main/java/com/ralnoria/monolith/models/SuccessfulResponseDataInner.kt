/*
 * Represents one content item: a required string id, a type tag and its attributes, all non-null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuccessfulResponseDataInner(

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "type")
    val type: SuccessfulResponseDataInner.Type,

    @Json(name = "attributes")
    val attributes: SuccessfulResponseDataInnerAttributes

) {

    /**
    * Values: contents
    */

    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        /**
         * Moshi's built-in enum adapter maps the wire string "contents" to this constant, and any
         * other string fails to decode.
         */
        @Json(name = "contents") contents("contents");
    }

}
