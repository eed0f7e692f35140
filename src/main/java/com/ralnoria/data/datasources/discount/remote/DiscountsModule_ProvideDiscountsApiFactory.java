/*
 * Supplies DiscountsApi to the injection graph: get takes a Retrofit from the held provider and
 * passes it to DiscountsModule's provideDiscountsApi through the static method below.
 */
package com.ralnoria.data.datasources.discount.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscountsModule_ProvideDiscountsApiFactory implements Factory<DiscountsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DiscountsModule_ProvideDiscountsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DiscountsApi get() {
    return provideDiscountsApi(retrofitProvider.get());
  }

  public static DiscountsModule_ProvideDiscountsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DiscountsModule_ProvideDiscountsApiFactory(retrofitProvider);
  }

  public static DiscountsApi provideDiscountsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module hands back null, so code that injects
    // DiscountsApi never receives a null by this path.
    return Preconditions.checkNotNullFromProvides(DiscountsModule.INSTANCE.provideDiscountsApi(retrofit));
  }
}
