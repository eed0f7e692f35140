/*
 * Dagger factory for Login. create stores an AuthRepository provider, and each get call reads a
 * repository from it and builds a new Login through newInstance. That static method also works
 * without a provider.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Login_Factory implements Factory<Login> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public Login_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public Login get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static Login_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new Login_Factory(authRepositoryProvider);
  }

  public static Login newInstance(AuthRepository authRepository) {
    return new Login(authRepository);
  }
}
