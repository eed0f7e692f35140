/*
 * Dagger module that binds CheckoutNavigationImpl wherever CheckoutNavigation is injected.
 */
package com.ralnoria.presentation.checkout.navigation

import com.ralnoria.presentation.navigation.checkout.CheckoutNavigation

import dagger.Binds
import dagger.Module

@Module
interface CheckoutNavigationModule {

    @Binds
    fun bindCheckoutNavigation(impl: CheckoutNavigationImpl): CheckoutNavigation
}
