/*
 * Holds the previous and the new in-app language tags, both optional.
 */
package com.ralnoria.debug.model

data class InAppLocaleSettings(
    val previousInAppLanguageTag: String? = null,
    val newInAppLanguageTag: String? = null,
)
