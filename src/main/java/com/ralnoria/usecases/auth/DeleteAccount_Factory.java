/*
 * Dagger factory for the DeleteAccount use case. create stores a provider of AuthRepository. Each
 * get call reads the provider and passes the repository to newInstance, which calls the
 * DeleteAccount constructor. newInstance can also be called directly with a repository the caller
 * already holds.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccount_Factory implements Factory<DeleteAccount> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public DeleteAccount_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public DeleteAccount get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static DeleteAccount_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new DeleteAccount_Factory(authRepositoryProvider);
  }

  public static DeleteAccount newInstance(AuthRepository authRepository) {
    return new DeleteAccount(authRepository);
  }
}
