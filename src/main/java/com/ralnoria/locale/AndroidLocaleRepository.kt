/*
 * Reports the JVM default locale as current and derives the country code from it, so both reflect
 * the same default.
 */
package com.ralnoria.locale

import com.ralnoria.repository.LocaleRepository
import java.util.Locale
import javax.inject.Inject

class AndroidLocaleRepository @Inject constructor():
    LocaleRepository {

    override fun getCurrentLocale(): Locale {
        return Locale.getDefault()
    }

    override fun getCurrentCountryCode(): String {
        return getCurrentLocale().country
    }
}
