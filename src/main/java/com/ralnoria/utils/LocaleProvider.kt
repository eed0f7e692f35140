package com.ralnoria.utils

import java.util.Locale

/**
 * The locale the app formats prices and dates in.
 */
interface LocaleProvider {
    fun getAppLocale(): Locale
}
