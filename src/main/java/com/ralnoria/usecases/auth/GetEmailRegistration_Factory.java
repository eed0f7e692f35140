/*
 * Dagger factory for GetEmailRegistration. create wraps a single AuthRepository provider, and each
 * get call takes a repository from it and hands it to newInstance for a new instance. Callers with
 * a ready repository can use newInstance without a provider.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEmailRegistration_Factory implements Factory<GetEmailRegistration> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public GetEmailRegistration_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GetEmailRegistration get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static GetEmailRegistration_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new GetEmailRegistration_Factory(authRepositoryProvider);
  }

  public static GetEmailRegistration newInstance(AuthRepository authRepository) {
    return new GetEmailRegistration(authRepository);
  }
}
