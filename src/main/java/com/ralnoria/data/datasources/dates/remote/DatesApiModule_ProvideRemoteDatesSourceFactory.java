/*
 * Supplies RemoteDatesSource to the injection graph by passing a Retrofit instance, taken from the
 * held provider, to DatesApiModule's provider method. get pulls the Retrofit each time, and the
 * static provideRemoteDatesSource can also be called directly with a Retrofit already in hand.
 */
package com.ralnoria.data.datasources.dates.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatesApiModule_ProvideRemoteDatesSourceFactory implements Factory<RemoteDatesSource> {
  private final Provider<Retrofit> retrofitProvider;

  public DatesApiModule_ProvideRemoteDatesSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteDatesSource get() {
    return provideRemoteDatesSource(retrofitProvider.get());
  }

  public static DatesApiModule_ProvideRemoteDatesSourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DatesApiModule_ProvideRemoteDatesSourceFactory(retrofitProvider);
  }

  public static RemoteDatesSource provideRemoteDatesSource(Retrofit retrofit) {
    // The module's result is checked so that a null from provideRemoteDatesSource fails here with
    // an exception instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(DatesApiModule.INSTANCE.provideRemoteDatesSource(retrofit));
  }
}
