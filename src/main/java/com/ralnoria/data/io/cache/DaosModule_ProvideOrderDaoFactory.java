/*
 * Obtains the OrderDao for injection by resolving an AppCache and passing it to
 * DaosModule.INSTANCE.provideOrderDao, which turns a null result into an exception.
 */
package com.ralnoria.data.io.cache;

import com.ralnoria.data.io.cache.dao.order.OrderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaosModule_ProvideOrderDaoFactory implements Factory<OrderDao> {
  private final Provider<AppCache> appCacheProvider;

  public DaosModule_ProvideOrderDaoFactory(Provider<AppCache> appCacheProvider) {
    this.appCacheProvider = appCacheProvider;
  }

  /**
   * Resolves the AppCache on every call; all DAOs share one database only if that provider is
   * scoped.
   */
  @Override
  public OrderDao get() {
    return provideOrderDao(appCacheProvider.get());
  }

  public static DaosModule_ProvideOrderDaoFactory create(Provider<AppCache> appCacheProvider) {
    return new DaosModule_ProvideOrderDaoFactory(appCacheProvider);
  }

  public static OrderDao provideOrderDao(AppCache appCache) {
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.provideOrderDao(appCache));
  }
}
