/*
 * Holds a SKU's attributes, each parameter bound to a snake_case JSON key; only description and
 * addonKind may be null, so every other key is required.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SkuV3Attributes(
    @param:Json(name = "name")
    val name: String,
    @param:Json(name = "collection_id")
    val collectionId: Int,
    @param:Json(name = "description")
    val description: String?,
    @param:Json(name = "slug")
    val slug: String,
    @param:Json(name = "is_addon")
    val isAddon: Boolean,
    @param:Json(name = "single_only")
    val singleOnly: Boolean,
    @param:Json(name = "bundle_only")
    val bundleOnly: Boolean,
    @param:Json(name = "addon_kind")
    val addonKind: String?
)
