/*
 * Dagger module that binds the module-internal ReasonRepositoryImpl as ReasonRepository, with one
 * shared Singleton instance.
 */
package com.ralnoria.data.repository.reason

import com.ralnoria.repository.ReasonRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface ReasonModule {

    @Binds
    @Singleton
    fun bindReasonRepository(reasonRepositoryImpl: ReasonRepositoryImpl): ReasonRepository

}
