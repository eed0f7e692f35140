/*
 * Holds ten optional per-platform image variants for android, ios and website. Each one is keyed
 * by the snake_case name in its @Json annotation. Each property defaults to null.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key missing from the JSON leaves its property null, and unknown keys are not mapped to any
 * property.
 */
@JsonClass(generateAdapter = true)
data class Urls(
    @Json(name = "android_carousel")
    val androidCarousel: AndroidCarousel? = null,
    @Json(name = "android_main")
    val androidMain: AndroidMain? = null,
    @Json(name = "android_thumb")
    val androidThumb: AndroidThumb? = null,
    @Json(name = "android_upsell")
    val androidUpsell: AndroidUpsell? = null,
    @Json(name = "ios_carousel")
    val iosCarousel: IosCarousel? = null,
    @Json(name = "ios_main")
    val iosMain: IosMain? = null,
    @Json(name = "ios_thumb")
    val iosThumb: IosThumb? = null,
    @Json(name = "website_carousel")
    val websiteCarousel: WebsiteCarousel? = null,
    @Json(name = "website_medium")
    val websiteMedium: WebsiteMedium? = null,
    @Json(name = "website_small")
    val websiteSmall: WebsiteSmall? = null
)
