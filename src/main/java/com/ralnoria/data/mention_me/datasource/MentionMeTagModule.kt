package com.ralnoria.data.mention_me.datasource

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object MentionMeTagModule {

  /**
   * As a singleton, the Retrofit proxy is created once and shared.
   */
  @Provides
  @Singleton
  fun provideMentionMeTag(retrofit: Retrofit): MentionMeTagSource =
    retrofit.create(MentionMeTagSource::class.java)
}
