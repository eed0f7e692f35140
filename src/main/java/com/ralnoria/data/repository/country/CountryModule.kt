/*
 * Binds CountryRepositoryImpl as the single shared CountryRepository implementation in the Dagger
 * graph.
 */
package com.ralnoria.data.repository.country

import com.ralnoria.repository.CountryRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface CountryModule {
    @Singleton
    @Binds
    fun bindCountryRepository(countryRepositoryImpl: CountryRepositoryImpl): CountryRepository
}
