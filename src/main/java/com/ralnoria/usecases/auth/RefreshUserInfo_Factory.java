/*
 * Dagger factory for RefreshUserInfo. create keeps a provider of AuthRepository, and each get
 * reads it and passes the repository to newInstance, which constructs the use case. newInstance
 * can also be called directly with an existing repository.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshUserInfo_Factory implements Factory<RefreshUserInfo> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public RefreshUserInfo_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RefreshUserInfo get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static RefreshUserInfo_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new RefreshUserInfo_Factory(authRepositoryProvider);
  }

  public static RefreshUserInfo newInstance(AuthRepository authRepository) {
    return new RefreshUserInfo(authRepository);
  }
}
