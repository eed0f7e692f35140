/*
 * Supplies a MentionMeTagSource by taking a Retrofit from the held provider and passing it to
 * MentionMeTagModule.INSTANCE.provideMentionMeTag. The static provideMentionMeTag performs the
 * same step for a caller that already has a Retrofit.
 */
package com.ralnoria.data.mention_me.datasource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MentionMeTagModule_ProvideMentionMeTagFactory implements Factory<MentionMeTagSource> {
  private final Provider<Retrofit> retrofitProvider;

  public MentionMeTagModule_ProvideMentionMeTagFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MentionMeTagSource get() {
    // The Retrofit is fetched from the provider on every call, so this factory keeps no
    // MentionMeTagSource between calls.
    return provideMentionMeTag(retrofitProvider.get());
  }

  public static MentionMeTagModule_ProvideMentionMeTagFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MentionMeTagModule_ProvideMentionMeTagFactory(retrofitProvider);
  }

  public static MentionMeTagSource provideMentionMeTag(Retrofit retrofit) {
    // Any null returned by the module method surfaces as a NullPointerException here instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(MentionMeTagModule.INSTANCE.provideMentionMeTag(retrofit));
  }
}
