/*
 * Dagger module providing one shared MentionMeTagSource, created from the Retrofit instance
 * qualified with MentionMeTagEndpoint, so calls use that instance's base URL.
 */
package com.ralnoria.data.mention_me.datasource

import com.ralnoria.data.io.network.NetworkModule.MentionMeTagEndpoint
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object MentionMeTagModule {

  @Provides
  @Singleton
  fun provideMentionMeTag(@MentionMeTagEndpoint retrofit: Retrofit): MentionMeTagSource =
    retrofit.create(MentionMeTagSource::class.java)
}
