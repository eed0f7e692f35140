/*
 * Hilt singleton-component module that supplies endpoint base URLs read from EnvironmentSource and
 * builds the single RequestInterceptor. The URL strings carry NetworkModule's qualifiers, so
 * NetworkModule can build one Retrofit per endpoint from them. The interceptor receives the
 * fingerprint once, at creation. Every other value reaches it as a lambda, so user, basket, remote
 * config, locale and environment state are read whenever a lambda runs, not fixed at injection
 * time.
 */
package com.ralnoria.data.io.network

import android.content.pm.PackageInfo
import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.common.User
import com.ralnoria.data.datasources.environment.EnvironmentSource
import com.ralnoria.data.datasources.preferences.PreferencesSource
import com.ralnoria.model.Basket
import com.ralnoria.usecases.remote_configuration.GetFetchedFeatureFlagsUseCase
import com.ralnoria.common.Utils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppNetworkModule {

    @Provides
    @NetworkModule.DefaultEndpoint
    fun provideBWUrl(environmentSource: EnvironmentSource) : String {
        return environmentSource.apiUrl
    }

    @Provides
    @NetworkModule.PersonalisationEndpoint
    fun providePersonalisationUrl(environmentSource: EnvironmentSource) : String? {
        val url = environmentSource.personalisationUrl
        // A blank personalisation URL becomes null, which makes NetworkModule provide a null
        // personalisation Retrofit instead of one with an empty base URL.
        return if (url.isBlank()) null else url
    }

    @Provides
    @NetworkModule.MentionMeTagEndpoint
    fun provideMentionMeTagEndpointUrl(environmentSource: EnvironmentSource) : String {
        return environmentSource.mentionMeTagUrl
    }

    @Provides
    @Singleton
    fun provideRequestInterceptor(
        preferencesSource: PreferencesSource,
        packageInfo: PackageInfo?,
        basket: Basket,
        environmentSource: EnvironmentSource,
        getFetchedFeatureFlagsUseCase: GetFetchedFeatureFlagsUseCase
    ) = RequestInterceptor(
        preferencesSource.getFingerprint(),
        packageInfo,
        {
            preferencesSource.getShippingCountryId()
        },
        {
            User.isLoggedIn()
        },
        {
            basket.hasGuestUser()
        },
        {
            BWRemoteConfig.getInstance().hardUpgrade
        },
        {
            // Falls back to an empty string when there is no current user or its slug is null; the
            // token below works the same way.
            User.getInstance()?.slug ?: ""
        },
        {
            User.getInstance()?.token ?: ""
        },
        {
            // Prefers the logged-in user's email, then the basket's guest email, then an empty
            // string.
            User.getInstance()?.email ?: basket.guestUserEmail ?: ""
        },
        {
            basket.purchaseToken
        },
        {
            Utils.getDevicesLocaleToCallBackend()
        },
        {
            environmentSource.userAgent
        },
        {
            environmentSource.apiUrl
        },
        {
            // Unlike providePersonalisationUrl, this passes the raw value, so a blank URL reaches
            // the interceptor blank rather than null.
            environmentSource.personalisationUrl
        },
        {
            getFetchedFeatureFlagsUseCase.invoke()
        }
    )
}
