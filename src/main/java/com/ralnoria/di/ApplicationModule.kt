/*
 * Exposes existing app-wide objects and getInstance() singletons to Dagger injection, plus a Moshi
 * instance and the app's PackageInfo. No method carries a scope annotation, so Dagger calls the
 * method again on every injection. Whether callers share one object therefore depends on what each
 * getInstance() returns. DiscountsApi and SubscriptionApi both resolve through provideApiClient.
 */
package com.ralnoria.di

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.ralnoria.api.APIClient
import com.ralnoria.api.DiscountsApi
import com.ralnoria.api.PostcodeAnywhereClient
import com.ralnoria.api.SubscriptionApi
import com.ralnoria.common.BWClosureHelper
import com.ralnoria.common.BWFacebook
import com.ralnoria.common.BWRemoteConfig
import com.ralnoria.common.ContactManager
import com.ralnoria.common.RequestManager
import com.ralnoria.common.User
import com.ralnoria.model.Basket
import com.ralnoria.model.DataManager
import com.ralnoria.model.DeliveryDateManager
import com.ralnoria.presentation.common.ProductFeatureDescription
import com.ralnoria.presentation.common.flags.FeatureDescription
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object ApplicationModule {

    @Provides
    fun provideFeatureDescription(): FeatureDescription = ProductFeatureDescription

    /**
     * Basket is a Kotlin object, so every injection receives that single instance.
     */
    @Provides
    fun provideBasket(): Basket = Basket

    @Provides
    fun provideApiClient(): APIClient = APIClient.getInstance()

    @Provides
    fun provideDataManager(): DataManager = DataManager.getInstance()

    @Provides
    fun provideDeliveryDateManager(): DeliveryDateManager = DeliveryDateManager.getInstance()

    @Provides
    fun provideBWFacebook(): BWFacebook = BWFacebook.getInstance()

    @Provides
    fun provideBWRemoteConfig(): BWRemoteConfig = BWRemoteConfig.getInstance()

    @Provides
    fun provideContactManager(): ContactManager = ContactManager.getInstance()

    @Provides
    fun provideRequestManager(): RequestManager = RequestManager.getInstance()

    /**
     * This binding is nullable, so injection sites must declare User? and handle null.
     */
    @Provides
    fun provideUser(): User? = User.getInstance()

    @Provides
    fun provideBWClosureHelper(): BWClosureHelper = BWClosureHelper.getInstance()

    /**
     * The APIClient is returned as DiscountsApi, so it must implement that interface; the
     * SubscriptionApi binding below works the same way.
     */
    @Provides
    fun provideDiscountsApi(): DiscountsApi = provideApiClient()

    @Provides
    fun provideSubscriptionApi(): SubscriptionApi = provideApiClient()

    @Provides
    fun providePostcodeAnywhereClient(): PostcodeAnywhereClient = PostcodeAnywhereClient.getInstance()

    /**
     * Built with no custom adapters, and unscoped, so each injection gets a new Moshi.
     */
    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .build()

    @Provides
    fun providePackageInfo(
        @ApplicationContext context: Context
    ): PackageInfo? =
        try {
            // Flags 0 requests only the basic package fields; NameNotFoundException yields a null
            // PackageInfo that consumers must handle.
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (error: PackageManager.NameNotFoundException) {
            null
        }
}
