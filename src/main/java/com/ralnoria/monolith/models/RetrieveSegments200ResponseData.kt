package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id The identifier for the segment.
 */
@JsonClass(generateAdapter = true)
data class RetrieveSegments200ResponseData(
    /* The identifier for the segment. */
    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "type")
    val type: Type,

    @Json(name = "attributes")
    val attributes: RetrieveSegments200ResponseDataAttributes

) {

    /**
     * Values: segments
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        /**
         * Only "segments" is accepted, because Moshi's enum adapter rejects any other "type" value
         * with a parse error.
         */
        @Json(name = "segments") segments("segments");
    }

}
