/*
 * Wraps the orderings array of the response, defaulting to an empty list when absent.
 */
package com.ralnoria.data.datasources.ordering.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSkuOrderings(@Json(name = "orderings") val orderings: List<ApiOrdering> = emptyList())
