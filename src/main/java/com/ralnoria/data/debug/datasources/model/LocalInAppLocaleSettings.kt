package com.ralnoria.data.debug.datasources.model

import com.squareup.moshi.JsonClass

/**
 * @param previousInAppLanguageTag: get the previous user's language tag language
 * tag before setting a new one
 * @param newInAppLanguageTag: get the new user's language tag language
 * tag after the set
 */
@JsonClass(generateAdapter = true)
data class LocalInAppLocaleSettings(
    val previousInAppLanguageTag: String? = null,
    val newInAppLanguageTag: String? = null,
)
