/*
 * Dagger module that binds LegacyCheckoutNavigationImpl wherever LegacyCheckoutNavigation is
 * injected, with no scope annotation.
 */
package com.ralnoria.presentation.checkout.navigation

import com.ralnoria.presentation.navigation.checkout.LegacyCheckoutNavigation

import dagger.Binds
import dagger.Module

@Module
interface LegacyCheckoutNavigationModule {

    @Binds
    fun bindLegacyCheckoutNavigation(impl: LegacyCheckoutNavigationImpl): LegacyCheckoutNavigation
}
