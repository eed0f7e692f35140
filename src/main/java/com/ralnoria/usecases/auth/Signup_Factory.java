/*
 * Dagger factory for Signup. create stores an AuthRepository provider, and each get call reads it
 * and constructs a new Signup through newInstance. newInstance also accepts a repository directly.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Signup_Factory implements Factory<Signup> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public Signup_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public Signup get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static Signup_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new Signup_Factory(authRepositoryProvider);
  }

  public static Signup newInstance(AuthRepository authRepository) {
    return new Signup(authRepository);
  }
}
