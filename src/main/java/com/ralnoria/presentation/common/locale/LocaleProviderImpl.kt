package com.ralnoria.presentation.common.locale

import com.ralnoria.presentation.common.ProductConfigs
import com.ralnoria.utils.LocaleProvider
import java.util.Locale
import javax.inject.Inject

class LocaleProviderImpl @Inject constructor() : LocaleProvider {

    override fun getAppLocale(): Locale {
        val systemLocale = Locale.getDefault()
        // The system locale is kept only if the brand supports it; otherwise the first Default
        // locale is used, and first() throws if that list is empty.
        return if (systemLocale !in ProductConfigs.Brand.supportedLocales) {
            ProductConfigs.Default.supportedLocales.first()
        } else {
            systemLocale
        }
    }
}
