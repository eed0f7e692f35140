/*
 * Describes one content segment entry: a required id, a type tag and its attributes, all non-null,
 * with the type limited to the enum below.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RetrieveContentSegments200ResponseDataInner (

    @Json(name = "id") 
    val id: kotlin.String,

    @Json(name = "type") 
    val type: RetrieveContentSegments200ResponseDataInner.Type,

    @Json(name = "attributes") 
    val attributes: RetrieveContentSegments200ResponseDataInnerAttributes,

) {

    /**
    * Values: segments
    */
    @JsonClass(generateAdapter = false)
    public enum class Type(public val value: kotlin.String) {
        /**
         * Only the JSON string "segments" maps to this constant; any other type string fails to
         * decode.
         */
        @Json(name = "segments")
        segments("segments");
    }
}
