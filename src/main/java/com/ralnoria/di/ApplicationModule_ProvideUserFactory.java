/*
 * Supplies the User from ApplicationModule.INSTANCE to dependency injection through one shared,
 * stateless factory instance.
 */
package com.ralnoria.di;

import com.ralnoria.common.User;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideUserFactory implements Factory<User> {
  @Override
  public User get() {
    return provideUser();
  }

  public static ApplicationModule_ProvideUserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // No null check is applied here, so whatever the module returns, including null, goes straight
  // to the caller.
  public static User provideUser() {
    return ApplicationModule.INSTANCE.provideUser();
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideUserFactory INSTANCE = new ApplicationModule_ProvideUserFactory();
  }
}
