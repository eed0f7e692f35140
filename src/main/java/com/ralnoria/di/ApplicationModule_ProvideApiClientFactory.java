/*
 * Hands the APIClient built by ApplicationModule.INSTANCE to dependency injection and rejects a
 * null result. The factory holds no state, so one shared instance serves every caller.
 */
package com.ralnoria.di;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideApiClientFactory implements Factory<APIClient> {
  @Override
  public APIClient get() {
    return provideApiClient();
  }

  public static ApplicationModule_ProvideApiClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static APIClient provideApiClient() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideApiClient());
  }

  // Loaded only when create() first reads INSTANCE, so the single factory is built lazily, with
  // thread safety from class initialization.
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideApiClientFactory INSTANCE = new ApplicationModule_ProvideApiClientFactory();
  }
}
