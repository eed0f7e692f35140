/*
 * Gets a RemoteOrderSource by passing a Retrofit instance to the OrdersApiModule.INSTANCE
 * singleton. get reads Retrofit from the provider on each call and passes it to the static
 * provideOrdersSource.
 */
package com.ralnoria.data.datasources.orders.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrdersApiModule_ProvideOrdersSourceFactory implements Factory<RemoteOrderSource> {
  private final Provider<Retrofit> retrofitProvider;

  public OrdersApiModule_ProvideOrdersSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteOrderSource get() {
    return provideOrdersSource(retrofitProvider.get());
  }

  public static OrdersApiModule_ProvideOrdersSourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OrdersApiModule_ProvideOrdersSourceFactory(retrofitProvider);
  }

  public static RemoteOrderSource provideOrdersSource(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null. A missing source therefore fails
    // at the point where it is provided, not later when it is first used.
    return Preconditions.checkNotNullFromProvides(OrdersApiModule.INSTANCE.provideOrdersSource(retrofit));
  }
}
