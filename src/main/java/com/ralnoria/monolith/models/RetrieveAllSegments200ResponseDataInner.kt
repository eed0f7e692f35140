/*
 * Models one item of a segment listing as Moshi JSON: a required string id, a type tag that only
 * allows segments, and a required attributes object.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveAllSegments200ResponseDataInner(

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "type")
    val type: RetrieveAllSegments200ResponseDataInner.Type,

    @Json(name = "attributes")
    val attributes: RetrieveAllSegments200ResponseDataInnerAttributes

) {

    /**
    *
    * Values: segments
    */
    
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        @Json(name = "segments") segments("segments");
    }

}
