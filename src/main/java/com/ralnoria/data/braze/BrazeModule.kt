/*
 * Dagger module that binds BrazeRepository as the singleton-scoped ContentCardsRepository
 * implementation.
 */
package com.ralnoria.data.braze

import com.ralnoria.content.repository.ContentCardsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface BrazeModule {
    @Singleton
    @Binds
    fun bindBrazeRepository(
        brazeRepository: BrazeRepository,
    ): ContentCardsRepository
}
