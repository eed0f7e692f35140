/*
 * Supplies the current Locale and the current country code as a String, synchronously.
 */
package com.ralnoria.repository

import java.util.Locale

interface LocaleRepository {

    fun getCurrentLocale(): Locale

    fun getCurrentCountryCode(): String
}
