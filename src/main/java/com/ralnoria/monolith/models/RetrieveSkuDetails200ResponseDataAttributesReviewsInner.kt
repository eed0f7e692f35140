/*
 * Holds one review entry in the shape Moshi reads it: the @Json names map the snake_case keys,
 * date stays an unparsed string, rating is a BigDecimal, and only title, sku_name and
 * collection_name may be null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSkuDetails200ResponseDataAttributesReviewsInner(

    @Json(name = "date")
    val date: kotlin.String,

    @Json(name = "rating")
    val rating: java.math.BigDecimal,

    @Json(name = "review")
    val review: kotlin.String,

    @Json(name = "reviewer")
    val reviewer: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String?,

    @Json(name = "sku_name")
    val skuName: kotlin.String?,

    @Json(name = "collection_name")
    val collectionName: kotlin.String?,

    @Json(name = "source")
    val source: kotlin.String

)
