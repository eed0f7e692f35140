/*
 * An immutable occasion_types resource whose every field has a default, so it can be built with no
 * arguments; only suggested_date may be null.
 */
package com.ralnoria.model.resourcemodels

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "occasion_types")
data class BLWOccasionTypeResource(
    @Json(name = "display_name") val display_name: String = "",
    @Json(name = "kind") val kind: String = "",
    @Json(name = "relation") val relation: String = "",
    @Json(name = "suggested_date") val suggested_date: String? = null,
    @Json(name = "weight") val weight: Double = 0.0
) : Resource() {

}
