/*
 * Supplies a preferences DataStore by taking a Context from the held provider and passing it to
 * PersistenceModule.INSTANCE.provideDatastore. The static provideDatastore runs the same step for
 * a caller that already holds a Context.
 */
package com.ralnoria.data.io.persistence;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideDatastoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> appContextProvider;

  public PersistenceModule_ProvideDatastoreFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Nothing is memoized here, so each get calls the module method again with the Context current
    // at that moment.
    return provideDatastore(appContextProvider.get());
  }

  public static PersistenceModule_ProvideDatastoreFactory create(
      Provider<Context> appContextProvider) {
    return new PersistenceModule_ProvideDatastoreFactory(appContextProvider);
  }

  public static DataStore<Preferences> provideDatastore(Context appContext) {
    // The module's result must be non-null; a null is turned into a NullPointerException before it
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideDatastore(appContext));
  }
}
