/*
 * Dagger factory for GetBirthday. The AuthRepository provider is kept from create and read again
 * on every get. newInstance turns the repository into a new GetBirthday, and callers that already
 * hold a repository can call it directly.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBirthday_Factory implements Factory<GetBirthday> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetBirthday_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetBirthday get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static GetBirthday_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new GetBirthday_Factory(authRepositoryProvider);
  }

  public static GetBirthday newInstance(AuthRepository authRepository) {
    return new GetBirthday(authRepository);
  }
}
