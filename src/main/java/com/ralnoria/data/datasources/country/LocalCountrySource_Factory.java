/*
 * Supplies LocalCountrySource objects to the injection graph: create wraps a Provider of
 * DataManager, and get pulls a DataManager from it and hands it to newInstance, which calls the
 * constructor.
 */
package com.ralnoria.data.datasources.country;

import com.ralnoria.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalCountrySource_Factory implements Factory<LocalCountrySource> {
  private final Provider<DataManager> dataManagerProvider;

  public LocalCountrySource_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LocalCountrySource get() {
    // Nothing is cached here: every get asks the provider again and returns a new
    // LocalCountrySource.
    return newInstance(dataManagerProvider.get());
  }

  public static LocalCountrySource_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LocalCountrySource_Factory(dataManagerProvider);
  }

  public static LocalCountrySource newInstance(DataManager dataManager) {
    return new LocalCountrySource(dataManager);
  }
}
