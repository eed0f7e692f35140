/*
 * Gets a RemoteReasonSource by passing a Retrofit instance to the ReasonApiModule.INSTANCE
 * singleton. get reads Retrofit from the provider on each call and passes it to the static
 * provideReasonSource.
 */
package com.ralnoria.data.datasources.reason.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReasonApiModule_ProvideReasonSourceFactory implements Factory<RemoteReasonSource> {
  private final Provider<Retrofit> retrofitProvider;

  public ReasonApiModule_ProvideReasonSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteReasonSource get() {
    return provideReasonSource(retrofitProvider.get());
  }

  public static ReasonApiModule_ProvideReasonSourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ReasonApiModule_ProvideReasonSourceFactory(retrofitProvider);
  }

  public static RemoteReasonSource provideReasonSource(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null. A missing source therefore fails
    // at the point where it is provided, not later when it is first used.
    return Preconditions.checkNotNullFromProvides(ReasonApiModule.INSTANCE.provideReasonSource(retrofit));
  }
}
