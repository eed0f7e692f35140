/*
 * Builds a LocalProductsSource around a DataManager. get reads the provider and calls newInstance,
 * and create wraps a provider in a new factory.
 */
package com.ralnoria.data.datasources.products;

import com.ralnoria.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalProductsSource_Factory implements Factory<LocalProductsSource> {
  private final Provider<DataManager> dataManagerProvider;

  public LocalProductsSource_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LocalProductsSource get() {
    // A new source is made on each call. Any sharing of the DataManager depends on what its
    // provider returns.
    return newInstance(dataManagerProvider.get());
  }

  public static LocalProductsSource_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LocalProductsSource_Factory(dataManagerProvider);
  }

  public static LocalProductsSource newInstance(DataManager dataManager) {
    return new LocalProductsSource(dataManager);
  }
}
