/*
 * Exposes the Moshi instance created by ApplicationModule.INSTANCE to dependency injection. get()
 * delegates to provideMoshi, which null-checks the module's return value.
 */
package com.ralnoria.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static ApplicationModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    // Each call asks the module again. A null result throws a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideMoshiFactory INSTANCE = new ApplicationModule_ProvideMoshiFactory();
  }
}
