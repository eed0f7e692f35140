/*
 * Lets code that Hilt does not inject reach bindings held by the singleton component, from use
 * cases and trackers to the payment and support libraries. A caller first obtains an
 * implementation of this interface from the application's Hilt component, for example through
 * EntryPointAccessors.fromApplication, and then calls the accessor it needs. Each accessor returns
 * whatever its binding yields, so an unscoped binding gives a fresh object on every call while a
 * singleton-scoped one is shared. Every return type listed here must have a binding reachable from
 * SingletonComponent, or Hilt fails at compile time.
 */
package com.ralnoria.di

import com.ralnoria.basket.usecase.StoreBasket
import com.ralnoria.common.RequestManager
import com.ralnoria.common.iams.CustomInAppMessageManager
import com.ralnoria.common.iams.navigator.InAppMessageNavigatorManager
import com.ralnoria.flags.usecase.IsFirstRun
import com.ralnoria.flags.usecase.RotateFirstSessionFlag
import com.ralnoria.flags.usecase.SetHasDisplayedMultiOrderDiscount
import com.ralnoria.payment_method.usecase.FetchStripeAccountId
import com.ralnoria.preferences.usecase.SetCurrentDpiScale
import com.ralnoria.preferences.usecase.SetCurrentFontScale
import com.ralnoria.presentation.basket.mapper.LegacyBasketMapper
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper
import com.ralnoria.presentation.heap.tracker.HeapTracker
import com.ralnoria.presentation.libraries.payment.PaymentLibrary
import com.ralnoria.presentation.libraries.support.SupportLibrary
import com.ralnoria.presentation.utils.NetworkManager
import com.ralnoria.usecases.auth.Logout
import com.ralnoria.usecases.environment.IsProduction
import com.ralnoria.usecases.products.GetCurrentShippingCountryID
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled
import com.ralnoria.usecases.remote_configuration.GetFetchedFeatureFlagsUseCase
import com.ralnoria.usecases.remote_configuration.InitRemoteConfiguration
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent
import com.ralnoria.usecases.remote_configuration.feature_flags.GetRewardsDoublePointsFeatureFlag
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Gives access to dependencies from code that cannot use Hilt injection.
 * Prefer constructor or field injection with Hilt where possible.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface StaticEntryPoint {

    fun provideHeapTracker(): HeapTracker

    fun provideHeapStateHelper(): HeapStateHelper

    fun providePriceFormatter(): PriceFormatter

    fun provideLogout(): Logout

    fun provideRequestManager(): RequestManager

    fun provideStoreBasket(): StoreBasket

    fun provideTrackRemoteConfigurationEvent(): TrackRemoteConfigurationEvent

    fun provideGetFetchedFeatureFlagsUseCase(): GetFetchedFeatureFlagsUseCase

    fun provideNetworkManager(): NetworkManager

    fun provideLegacyBasketMapper(): LegacyBasketMapper

    fun provideGetCurrentShippingCountryID(): GetCurrentShippingCountryID

    /**
     * The accessor name differs from its return type, FetchStripeAccountId, so callers must look
     * for provideStripeAccountId.
     */
    fun provideStripeAccountId(): FetchStripeAccountId

    /**
     * BugsnagOkHttpPlugin is a library type, so this resolves only if some module in the singleton
     * component provides it.
     */
    fun provideBugsnagOkHttpPlugin(): BugsnagOkHttpPlugin

    fun provideInitRemoteConfiguration(): InitRemoteConfiguration

    fun providePaymentLibrary(): PaymentLibrary

    fun provideSupportLibrary(): SupportLibrary

    fun provideCustomInAppMessageManager(): CustomInAppMessageManager

    fun provideInAppMessageNavigatorManager(): InAppMessageNavigatorManager

    fun provideIsFirstRun(): IsFirstRun

    fun provideRotateFirstSessionFlag(): RotateFirstSessionFlag

    fun provideSetHasDisplayedMultiOrderDiscount(): SetHasDisplayedMultiOrderDiscount

    fun provideIsProduction(): IsProduction

    fun provideGetRewardsDoublePointsFeatureFlag(): GetRewardsDoublePointsFeatureFlag

    fun provideIsNewCheckoutEnabled(): IsNewCheckoutEnabled

    fun provideSetCurrentFontScale(): SetCurrentFontScale

    fun provideSetCurrentDpiScale(): SetCurrentDpiScale
}
