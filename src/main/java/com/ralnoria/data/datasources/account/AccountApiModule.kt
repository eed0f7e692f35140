/*
 * Dagger module that supplies one app-wide AccountSource, implemented by Retrofit from the
 * instance qualified with @DefaultEndpoint.
 */
package com.ralnoria.data.datasources.account

import com.ralnoria.data.io.network.NetworkModule.DefaultEndpoint
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object AccountApiModule {
  @Provides
  @Singleton
  fun provideAccountSource(@DefaultEndpoint retrofit: Retrofit): AccountSource {
    return retrofit.create(AccountSource::class.java)
  }
}
