/*
 * Dagger factory for SetBirthday. create stores an AuthRepository provider, and each get call
 * reads it and builds a new SetBirthday through newInstance. That method is also callable directly
 * with a repository.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetBirthday_Factory implements Factory<SetBirthday> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public SetBirthday_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public SetBirthday get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static SetBirthday_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new SetBirthday_Factory(authRepositoryProvider);
  }

  public static SetBirthday newInstance(AuthRepository authRepository) {
    return new SetBirthday(authRepository);
  }
}
