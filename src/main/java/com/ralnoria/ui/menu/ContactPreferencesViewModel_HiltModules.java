/*
 * Two Dagger modules that register ContactPreferencesViewModel under its class key. BindsModule
 * puts the instance into the Hilt view-model map, and KeyModule puts true under the same key into
 * the key set, marking the class as available.
 */
package com.ralnoria.ui.menu;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactPreferencesViewModel_HiltModules {

  private ContactPreferencesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(ContactPreferencesViewModel.class)
    public abstract ViewModel binds(ContactPreferencesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ContactPreferencesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
