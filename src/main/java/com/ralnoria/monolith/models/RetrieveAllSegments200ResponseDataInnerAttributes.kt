/*
 * Holds a segment's optional attributes. Every property is nullable and defaults to null, so a
 * JSON object without any of these keys still builds. The generated adapter relies on those
 * defaults when keys are absent.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RetrieveAllSegments200ResponseDataInnerAttributes(

    @Json(name = "content_segment")
    val contentSegment: kotlin.Boolean? = null,

    @Json(name = "control_group_percentage")
    val controlGroupPercentage: BigDecimal? = null,

    @Json(name = "description")
    val description: kotlin.String? = null,

    @Json(name = "name")
    val name: kotlin.String? = null,

    @Json(name = "slug")
    val slug: kotlin.String? = null,

    @Json(name = "weight")
    val weight: kotlin.Int? = null,

    @Json(name = "excluded_tags")
    val excludedTags: kotlin.collections.List<kotlin.String>? = null

)
