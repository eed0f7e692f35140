/*
 * Supplies RemoteGiftCardSource to the injection graph by taking a Retrofit from the held provider
 * and passing it to GiftCardApiModule's provider method. The static provideRemoteGiftCardSource
 * can also be called directly with a Retrofit already in hand.
 */
package com.ralnoria.data.datasources.giftcards.remote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiftCardApiModule_ProvideRemoteGiftCardSourceFactory implements Factory<RemoteGiftCardSource> {
  private final Provider<Retrofit> retrofitProvider;

  public GiftCardApiModule_ProvideRemoteGiftCardSourceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteGiftCardSource get() {
    return provideRemoteGiftCardSource(retrofitProvider.get());
  }

  public static GiftCardApiModule_ProvideRemoteGiftCardSourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new GiftCardApiModule_ProvideRemoteGiftCardSourceFactory(retrofitProvider);
  }

  public static RemoteGiftCardSource provideRemoteGiftCardSource(Retrofit retrofit) {
    // A null from the module method is turned into an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(GiftCardApiModule.INSTANCE.provideRemoteGiftCardSource(retrofit));
  }
}
