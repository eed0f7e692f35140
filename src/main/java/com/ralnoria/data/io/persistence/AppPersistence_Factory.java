/*
 * Creates AppPersistence objects around a preferences DataStore taken from the held provider. The
 * static newInstance lets a caller that already has a DataStore skip the provider.
 */
package com.ralnoria.data.io.persistence;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPersistence_Factory implements Factory<AppPersistence> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public AppPersistence_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AppPersistence get() {
    // A new AppPersistence is made on each call, while the DataStore it wraps is whatever the
    // provider returns, which may be shared.
    return newInstance(dataStoreProvider.get());
  }

  public static AppPersistence_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppPersistence_Factory(dataStoreProvider);
  }

  public static AppPersistence newInstance(DataStore<Preferences> dataStore) {
    return new AppPersistence(dataStore);
  }
}
