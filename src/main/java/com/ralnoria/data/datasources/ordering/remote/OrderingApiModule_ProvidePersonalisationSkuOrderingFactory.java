/*
 * Gets a RemoteSkuOrderingsSource by passing a Retrofit instance to the OrderingApiModule.INSTANCE
 * singleton. get reads Retrofit from the stored provider on each call and hands it to the static
 * providePersonalisationSkuOrdering, which callers can also use directly when they already hold a
 * Retrofit.
 */
package com.ralnoria.data.datasources.ordering.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderingApiModule_ProvidePersonalisationSkuOrderingFactory implements Factory<RemoteSkuOrderingsSource> {
  private final Provider<Retrofit> retrofitProvider;

  public OrderingApiModule_ProvidePersonalisationSkuOrderingFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteSkuOrderingsSource get() {
    return providePersonalisationSkuOrdering(retrofitProvider.get());
  }

  public static OrderingApiModule_ProvidePersonalisationSkuOrderingFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OrderingApiModule_ProvidePersonalisationSkuOrderingFactory(retrofitProvider);
  }

  public static RemoteSkuOrderingsSource providePersonalisationSkuOrdering(Retrofit retrofit) {
    // The module's result is returned as it is, with no non-null check applied here.
    return OrderingApiModule.INSTANCE.providePersonalisationSkuOrdering(retrofit);
  }
}
