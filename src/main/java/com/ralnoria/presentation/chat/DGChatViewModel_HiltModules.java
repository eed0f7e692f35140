/*
 * Registers DGChatViewModel in Hilt's view model map. BindsModule maps the DGChatViewModel class
 * key to the injected DGChatViewModel, typed as ViewModel. KeyModule adds the same class key, with
 * the value true, to the key set.
 */
package com.ralnoria.presentation.chat;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DGChatViewModel_HiltModules {
  private DGChatViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(DGChatViewModel.class)
    public abstract ViewModel binds(DGChatViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(DGChatViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
