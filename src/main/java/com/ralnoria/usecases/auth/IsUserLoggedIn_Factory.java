/*
 * Dagger factory for IsUserLoggedIn. create keeps an AuthRepository provider, and every get reads
 * it and passes the repository to newInstance, which constructs the use case. newInstance also
 * serves callers that supply the repository themselves.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsUserLoggedIn_Factory implements Factory<IsUserLoggedIn> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public IsUserLoggedIn_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public IsUserLoggedIn get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static IsUserLoggedIn_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new IsUserLoggedIn_Factory(authRepositoryProvider);
  }

  public static IsUserLoggedIn newInstance(AuthRepository authRepository) {
    return new IsUserLoggedIn(authRepository);
  }
}
