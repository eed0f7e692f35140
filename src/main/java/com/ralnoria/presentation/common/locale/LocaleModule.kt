/*
 * Makes Dagger supply LocaleProviderImpl wherever a LocaleProvider is injected, as one
 * singleton-scoped instance.
 */
package com.ralnoria.presentation.common.locale

import com.ralnoria.utils.LocaleProvider
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface LocaleModule {

    @Binds
    @Singleton
    fun bindLocaleProvider(localeProviderImpl: LocaleProviderImpl): LocaleProvider
}
