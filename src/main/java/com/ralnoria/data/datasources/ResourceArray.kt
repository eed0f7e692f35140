package com.ralnoria.data.datasources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Document whose "data" holds a list of resources.
 */

@JsonClass(generateAdapter = true)
data class ResourceArray<out T>(
    @Json(name = "data")
    val data: List<ResourceData<@UnsafeVariance T>>? = null
)
