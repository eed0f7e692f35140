/*
 * Hands out the DataManager produced by ApplicationModule.INSTANCE, rejecting a null result. One
 * stateless factory, created lazily in the holder class, serves all callers.
 */
package com.ralnoria.di;

import com.ralnoria.model.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  @Override
  public DataManager get() {
    return provideDataManager();
  }

  public static ApplicationModule_ProvideDataManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataManager provideDataManager() {
    // Re-invokes the module method on each call; a null return raises a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDataManager());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideDataManagerFactory INSTANCE = new ApplicationModule_ProvideDataManagerFactory();
  }
}
