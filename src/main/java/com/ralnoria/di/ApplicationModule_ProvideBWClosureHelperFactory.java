/*
 * Exposes the BWClosureHelper from ApplicationModule.INSTANCE as an injectable dependency. get()
 * and the static provideBWClosureHelper take the same null-checked path.
 */
package com.ralnoria.di;

import com.ralnoria.common.BWClosureHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideBWClosureHelperFactory implements Factory<BWClosureHelper> {
  @Override
  public BWClosureHelper get() {
    return provideBWClosureHelper();
  }

  // Always returns the same holder instance; the factory has no fields, so sharing it is harmless.
  public static ApplicationModule_ProvideBWClosureHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BWClosureHelper provideBWClosureHelper() {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideBWClosureHelper());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideBWClosureHelperFactory INSTANCE = new ApplicationModule_ProvideBWClosureHelperFactory();
  }
}
