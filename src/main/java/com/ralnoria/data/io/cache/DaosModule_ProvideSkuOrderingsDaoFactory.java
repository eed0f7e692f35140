/*
 * Supplies SkuOrderingsDao the same way: an AppCache from the provider goes to
 * DaosModule.INSTANCE.provideSkuOrderingsDao, and a null result throws instead of being injected.
 */
package com.ralnoria.data.io.cache;

import com.ralnoria.data.io.cache.dao.ordering.SkuOrderingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaosModule_ProvideSkuOrderingsDaoFactory implements Factory<SkuOrderingsDao> {
  private final Provider<AppCache> appCacheProvider;

  public DaosModule_ProvideSkuOrderingsDaoFactory(Provider<AppCache> appCacheProvider) {
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public SkuOrderingsDao get() {
    return provideSkuOrderingsDao(appCacheProvider.get());
  }

  public static DaosModule_ProvideSkuOrderingsDaoFactory create(
      Provider<AppCache> appCacheProvider) {
    return new DaosModule_ProvideSkuOrderingsDaoFactory(appCacheProvider);
  }

  /**
   * Static entry for callers that already hold an AppCache; the non-null check applies on this
   * path too, not only through get().
   */
  public static SkuOrderingsDao provideSkuOrderingsDao(AppCache appCache) {
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.provideSkuOrderingsDao(appCache));
  }
}
