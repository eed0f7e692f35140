/*
 * Creates a LocalAddonSource for Dagger by fetching a DataManager from its provider and passing it
 * straight to the LocalAddonSource constructor.
 */
package com.ralnoria.data.datasources.addon;

import com.ralnoria.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalAddonSource_Factory implements Factory<LocalAddonSource> {
  private final Provider<DataManager> dataManagerProvider;

  public LocalAddonSource_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LocalAddonSource get() {
    // Each call asks the provider again and constructs a new LocalAddonSource, because no instance
    // is kept in this factory.
    return newInstance(dataManagerProvider.get());
  }

  public static LocalAddonSource_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LocalAddonSource_Factory(dataManagerProvider);
  }

  public static LocalAddonSource newInstance(DataManager dataManager) {
    return new LocalAddonSource(dataManager);
  }
}
