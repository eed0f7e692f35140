/*
 * Dagger module that binds RecipientRepositoryImpl as RecipientRepository, with one shared
 * Singleton instance.
 */
package com.ralnoria.data.repository.recipient

import com.ralnoria.repository.RecipientRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface RecipientModule {

    @Binds
    @Singleton
    fun bindRecipientRepository(recipientRepository: RecipientRepositoryImpl): RecipientRepository

}
