/*
 * Builds ProductsRepositoryImpl objects for Dagger from four providers: the remote product source,
 * the local product source, the favorites source and the legacy product mapper. create stores the
 * providers. get pulls one value from each provider and hands them to newInstance, which calls the
 * repository constructor. Callers that already hold all four dependencies can call newInstance
 * directly.
 */
package com.ralnoria.data.repository.products;

import com.ralnoria.data.datasources.favorites.FavoritesSource;
import com.ralnoria.data.datasources.products.LocalProductsSource;
import com.ralnoria.data.datasources.products.RemoteProductsSource;
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsRepositoryImpl_Factory implements Factory<ProductsRepositoryImpl> {
  private final Provider<RemoteProductsSource> remoteProductsSourceProvider;

  private final Provider<LocalProductsSource> localProductsSourceProvider;

  private final Provider<FavoritesSource> favoritesSourceProvider;

  private final Provider<LegacyProductMapper> legacyProductMapperProvider;

  /**
   * The providers are stored as given, with no null checks, so a null provider only fails later,
   * when get dereferences it.
   */
  public ProductsRepositoryImpl_Factory(Provider<RemoteProductsSource> remoteProductsSourceProvider,
      Provider<LocalProductsSource> localProductsSourceProvider,
      Provider<FavoritesSource> favoritesSourceProvider,
      Provider<LegacyProductMapper> legacyProductMapperProvider) {
    this.remoteProductsSourceProvider = remoteProductsSourceProvider;
    this.localProductsSourceProvider = localProductsSourceProvider;
    this.favoritesSourceProvider = favoritesSourceProvider;
    this.legacyProductMapperProvider = legacyProductMapperProvider;
  }

  @Override
  public ProductsRepositoryImpl get() {
    // Each call asks every provider again and constructs a new repository, so only the providers
    // decide whether repositories share sources. Java evaluates the arguments left to right, so
    // the providers are resolved remote, local, favorites, then mapper.
    return newInstance(remoteProductsSourceProvider.get(), localProductsSourceProvider.get(), favoritesSourceProvider.get(), legacyProductMapperProvider.get());
  }

  public static ProductsRepositoryImpl_Factory create(
      Provider<RemoteProductsSource> remoteProductsSourceProvider,
      Provider<LocalProductsSource> localProductsSourceProvider,
      Provider<FavoritesSource> favoritesSourceProvider,
      Provider<LegacyProductMapper> legacyProductMapperProvider) {
    return new ProductsRepositoryImpl_Factory(remoteProductsSourceProvider, localProductsSourceProvider, favoritesSourceProvider, legacyProductMapperProvider);
  }

  public static ProductsRepositoryImpl newInstance(RemoteProductsSource remoteProductsSource,
      LocalProductsSource localProductsSource, FavoritesSource favoritesSource,
      LegacyProductMapper legacyProductMapper) {
    return new ProductsRepositoryImpl(remoteProductsSource, localProductsSource, favoritesSource, legacyProductMapper);
  }
}
