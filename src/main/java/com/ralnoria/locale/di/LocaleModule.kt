/*
 * Binds LocaleRepository to AndroidLocaleRepository for Dagger, scoped as a singleton within the
 * component that installs it.
 */
package com.ralnoria.locale.di

import com.ralnoria.locale.AndroidLocaleRepository
import com.ralnoria.repository.LocaleRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface LocaleModule {
    @Binds
    @Singleton
    fun bindLocaleRepository(androidLocaleRepository: AndroidLocaleRepository): LocaleRepository
}
