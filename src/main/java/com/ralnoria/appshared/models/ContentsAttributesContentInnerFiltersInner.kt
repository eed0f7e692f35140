/*
 * Holds one filter entry read from or written to JSON; every property is nullable and defaults to
 * null, so any subset of keys may be absent.
 */
package com.ralnoria.appshared.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A generated adapter maps each snake_case key to its property, and because every default is null,
 * a missing key and an explicit JSON null yield equal objects.
 */
@JsonClass(generateAdapter = true)
data class ContentsAttributesContentInnerFiltersInner (

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "app_android")
    val appAndroid: Boolean? = null,

    @Json(name = "app_ios")
    val appIos: Boolean? = null,

    @Json(name = "app_type")
    val appType: String? = null,

    @Json(name = "default_delivery_date")
    val defaultDeliveryDate: String? = null,

    @Json(name = "image_url")
    val imageUrl: String? = null,

    @Json(name = "jump_to_first_position_on_tap")
    val jumpToFirstPositionOnTap: Boolean? = null,

    @Json(name = "meta_tags")
    val metaTags: List<Any>? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "parent_filter_id")
    val parentFilterId: String? = null,

    @Json(name = "tags")
    val tags: List<String>? = null,

    @Json(name = "weight")
    val weight: Int? = null

)
