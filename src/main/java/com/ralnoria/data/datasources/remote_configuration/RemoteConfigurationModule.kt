/*
 * Gives Hilt's singleton component one OptimizelyManager, built from the key and URL that
 * EnvironmentSource exposes, so that injection sites share one manager.
 */
package com.ralnoria.data.datasources.remote_configuration

import android.content.Context
import com.ralnoria.data.datasources.environment.EnvironmentSource
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.android.shared.DatafileConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RemoteConfigurationModule {
    /**
     * Singleton, so one manager is shared app-wide; it refetches its datafile every 15 minutes and
     * uses the current environment's SDK key and datafile host.
     */
    @Provides
    @Singleton
    fun provideOptimizelyClientFlow(
        @ApplicationContext applicationContext: Context,
        environmentSource: EnvironmentSource,
    ): OptimizelyManager =
        OptimizelyManager
            .builder()
            .withDatafileDownloadInterval(
                15L,
                TimeUnit.MINUTES,
            )
            .withSDKKey(environmentSource.optimizelyKey)
            .withDatafileConfig(DatafileConfig(null, environmentSource.optimizelyKey, environmentSource.optimizelyUrl))
            .build(applicationContext)
}
