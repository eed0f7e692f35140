/*
 * Dagger module binding StripeAccountRepositoryImpl as the StripeAccountRepository implementation,
 * scoped @Singleton so injections share one instance.
 */
package com.ralnoria.data.repository.stripe

import com.ralnoria.repository.StripeAccountRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface StripeAccountModule {
    @Binds
    @Singleton
    fun bindStripeAccountRepository(
        repository: StripeAccountRepositoryImpl
    ): StripeAccountRepository
}
