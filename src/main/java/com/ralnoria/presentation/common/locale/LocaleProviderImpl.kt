package com.ralnoria.presentation.common.locale

import com.ralnoria.presentation.common.ProductConfigs
import com.ralnoria.utils.LocaleProvider
import java.util.Locale
import javax.inject.Inject

class LocaleProviderImpl @Inject constructor() : LocaleProvider {

    override fun getAppLocale(): Locale {
        val systemLocale = Locale.getDefault()
        // The system locale is kept only if the brand supports it, a brand locale without a country
        // (French) taking its language in any country; otherwise the first Default locale is used,
        // and first() throws if that list is empty.
        return if (systemLocale !in ProductConfigs.Brand.supportedLocales &&
            Locale(systemLocale.language) !in ProductConfigs.Brand.supportedLocales
        ) {
            ProductConfigs.Default.supportedLocales.first()
        } else {
            systemLocale
        }
    }
}
