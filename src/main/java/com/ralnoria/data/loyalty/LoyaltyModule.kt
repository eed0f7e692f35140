/*
 * Makes Dagger supply LoyaltyRepositoryImpl wherever LoyaltyRepository is injected, with one
 * instance per singleton component.
 */
package com.ralnoria.data.loyalty

import com.ralnoria.loyalty.repository.LoyaltyRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface LoyaltyModule {
    @Binds
    @Singleton
    fun bindLoyaltyRepository(loyaltyRepositoryImpl: LoyaltyRepositoryImpl): LoyaltyRepository
}
