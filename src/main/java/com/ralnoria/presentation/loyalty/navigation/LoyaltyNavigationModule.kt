/*
 * Dagger module that makes the navigation interface resolvable by injecting the concrete
 * implementation.
 */
package com.ralnoria.presentation.loyalty.navigation

import com.ralnoria.presentation.navigation.loyalty.LoyaltyNavigation
import dagger.Binds
import dagger.Module

@Module
interface LoyaltyNavigationModule {

    /**
     * Any request for LoyaltyNavigation gets a LoyaltyNavigationImpl.
     */
    @Binds
    fun bindLoyaltyNavigation(impl: LoyaltyNavigationImpl): LoyaltyNavigation
}
