/*
 * Provides the DiscountsApi object built by ApplicationModule.INSTANCE to dependency injection,
 * with a null check on the module's return value and one shared factory instance.
 */
package com.ralnoria.di;

import com.ralnoria.api.DiscountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideDiscountsApiFactory implements Factory<DiscountsApi> {
  @Override
  public DiscountsApi get() {
    return provideDiscountsApi();
  }

  public static ApplicationModule_ProvideDiscountsApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscountsApi provideDiscountsApi() {
    // Throws a NullPointerException if the module method returns null; otherwise the module's
    // object is returned as is.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDiscountsApi());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideDiscountsApiFactory INSTANCE = new ApplicationModule_ProvideDiscountsApiFactory();
  }
}
