/*
 * Dagger module that supplies one shared RemoteReasonSource, which Retrofit builds from the
 * instance marked DefaultEndpoint, so its calls use that endpoint.
 */
package com.ralnoria.data.datasources.reason.remote

import com.ralnoria.data.io.network.NetworkModule.DefaultEndpoint
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
internal object ReasonApiModule {
    @Provides
    @Singleton
    fun provideReasonSource(@DefaultEndpoint retrofit: Retrofit): RemoteReasonSource {
        return retrofit.create(RemoteReasonSource::class.java)
    }
}
