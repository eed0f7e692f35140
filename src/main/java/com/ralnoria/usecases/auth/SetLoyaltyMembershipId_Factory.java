/*
 * Dagger factory for SetLoyaltyMembershipId. create wraps one AuthRepository provider, and every
 * get reads a repository from it and passes it to newInstance to build the use case. Callers that
 * already hold a repository can call newInstance themselves.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetLoyaltyMembershipId_Factory implements Factory<SetLoyaltyMembershipId> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public SetLoyaltyMembershipId_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SetLoyaltyMembershipId get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static SetLoyaltyMembershipId_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new SetLoyaltyMembershipId_Factory(authRepositoryProvider);
  }

  public static SetLoyaltyMembershipId newInstance(AuthRepository authRepository) {
    return new SetLoyaltyMembershipId(authRepository);
  }
}
