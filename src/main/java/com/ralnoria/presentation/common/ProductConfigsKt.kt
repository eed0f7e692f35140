/*
 * Defines the brand identifier and the locale lists that ProductConfigs uses.
 */
package com.ralnoria.presentation.common

import java.util.Locale

@Suppress("ConstPropertyName")
const val BrandIdentifier = "bloom_and_wild"

val DEFAULT_LOCALE = listOf(Locale.UK)
/**
 * Locale.FRENCH carries no country, unlike the other two.
 */
val SUPPORTED_LOCALES = listOf(Locale.UK, Locale.FRENCH, Locale.GERMANY)
