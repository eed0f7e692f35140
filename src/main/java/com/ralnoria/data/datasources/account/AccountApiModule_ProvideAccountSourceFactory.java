/*
 * Builds an AccountSource for Dagger by asking the Retrofit provider for an instance and passing
 * it to the provideAccountSource method of the AccountApiModule singleton.
 */
package com.ralnoria.data.datasources.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountApiModule_ProvideAccountSourceFactory implements Factory<AccountSource> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountApiModule_ProvideAccountSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountSource get() {
    return provideAccountSource(retrofitProvider.get());
  }

  public static AccountApiModule_ProvideAccountSourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AccountApiModule_ProvideAccountSourceFactory(retrofitProvider);
  }

  public static AccountSource provideAccountSource(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method never hands back a null AccountSource.
    return Preconditions.checkNotNullFromProvides(AccountApiModule.INSTANCE.provideAccountSource(retrofit));
  }
}
