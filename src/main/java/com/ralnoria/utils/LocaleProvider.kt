/*
 * Hides where the app's locale comes from, behind one getter.
 */
package com.ralnoria.utils

import java.util.Locale

/**
 * The locale the app shows dates and prices in.
 */
interface LocaleProvider {
    fun getAppLocale(): Locale
}
