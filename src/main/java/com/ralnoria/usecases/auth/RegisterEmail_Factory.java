/*
 * Dagger factory for RegisterEmail. The AuthRepository provider stored by create is read on every
 * get, and the repository goes to newInstance for a new RegisterEmail. Direct callers can pass
 * their own repository to newInstance.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterEmail_Factory implements Factory<RegisterEmail> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public RegisterEmail_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RegisterEmail get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static RegisterEmail_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new RegisterEmail_Factory(authRepositoryProvider);
  }

  public static RegisterEmail newInstance(AuthRepository authRepository) {
    return new RegisterEmail(authRepository);
  }
}
