/*
 * Makes the PostcodeAnywhereClient from ApplicationModule.INSTANCE injectable. The module call is
 * null-checked, and a single lazily built factory instance is shared by every caller.
 */
package com.ralnoria.di;

import com.ralnoria.api.PostcodeAnywhereClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidePostcodeAnywhereClientFactory implements Factory<PostcodeAnywhereClient> {
  @Override
  public PostcodeAnywhereClient get() {
    return providePostcodeAnywhereClient();
  }

  public static ApplicationModule_ProvidePostcodeAnywhereClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostcodeAnywhereClient providePostcodeAnywhereClient() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so an
    // injected client is never null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePostcodeAnywhereClient());
  }

  // Loaded on the first create() call; class initialization makes building the single instance
  // thread safe.
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidePostcodeAnywhereClientFactory INSTANCE = new ApplicationModule_ProvidePostcodeAnywhereClientFactory();
  }
}
