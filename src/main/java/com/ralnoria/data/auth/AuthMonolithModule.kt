/*
 * Dagger module that binds AuthMonolithRepositoryImpl as the singleton-scoped implementation
 * handed out wherever AuthMonolithRepository is injected.
 */
package com.ralnoria.data.auth

import com.ralnoria.auth.repository.AuthMonolithRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface AuthMonolithModule {
    @Singleton
    @Binds
    fun bindAuthMonolithRepository(
        authMonolithRepositoryImpl: AuthMonolithRepositoryImpl,
    ): AuthMonolithRepository
}
