/*
 * Supplies the app's AppCache by taking a Context from its provider and delegating to
 * CacheModule.INSTANCE.provideDatabase; a null from that method is rejected rather than injected.
 */
package com.ralnoria.data.io.cache;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideDatabaseFactory implements Factory<AppCache> {
  private final Provider<Context> contextProvider;

  public CacheModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppCache get() {
    return provideDatabase(contextProvider.get());
  }

  public static CacheModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new CacheModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so callers never receive a
   * null AppCache.
   */
  public static AppCache provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(CacheModule.INSTANCE.provideDatabase(context));
  }
}
