package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

/**
 * Both fields are required, and a JSON null for either fails parsing.
 */
@JsonClass(generateAdapter = true)
data class LocalIDealBank(
    val code: String,
    val displayName: String,
)
