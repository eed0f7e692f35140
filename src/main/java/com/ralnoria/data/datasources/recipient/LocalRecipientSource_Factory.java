/*
 * Builds a LocalRecipientSource around a DataManager. get reads the provider and calls
 * newInstance, and create wraps a provider in a new factory.
 */
package com.ralnoria.data.datasources.recipient;

import com.ralnoria.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalRecipientSource_Factory implements Factory<LocalRecipientSource> {
  private final Provider<DataManager> dataManagerProvider;

  public LocalRecipientSource_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LocalRecipientSource get() {
    // A new source is made on each call. Any sharing of the DataManager depends on what its
    // provider returns.
    return newInstance(dataManagerProvider.get());
  }

  public static LocalRecipientSource_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LocalRecipientSource_Factory(dataManagerProvider);
  }

  public static LocalRecipientSource newInstance(DataManager dataManager) {
    return new LocalRecipientSource(dataManager);
  }
}
