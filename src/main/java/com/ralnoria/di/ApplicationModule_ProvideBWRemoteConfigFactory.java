/*
 * Makes the module's BWRemoteConfig injectable. get() delegates to the static
 * provideBWRemoteConfig, which calls ApplicationModule.INSTANCE and refuses a null result.
 */
package com.ralnoria.di;

import com.ralnoria.common.BWRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideBWRemoteConfigFactory implements Factory<BWRemoteConfig> {
  @Override
  public BWRemoteConfig get() {
    return provideBWRemoteConfig();
  }

  public static ApplicationModule_ProvideBWRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BWRemoteConfig provideBWRemoteConfig() {
    // A fresh module call happens on every invocation; whether it returns one shared object is up
    // to ApplicationModule.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideBWRemoteConfig());
  }

  // Initialized on first use of create(), giving one lazily built, thread-safe factory.
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideBWRemoteConfigFactory INSTANCE = new ApplicationModule_ProvideBWRemoteConfigFactory();
  }
}
