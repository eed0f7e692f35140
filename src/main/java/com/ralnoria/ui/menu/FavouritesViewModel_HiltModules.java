/*
 * Registers FavouritesViewModel in Hilt's view model map. BindsModule puts the injected instance,
 * typed as ViewModel, under a lazy class key. KeyModule adds the same key, with the value true, to
 * the key set that Hilt consults for injectable view models.
 */
package com.ralnoria.ui.menu;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavouritesViewModel_HiltModules {
  private FavouritesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(FavouritesViewModel.class)
    public abstract ViewModel binds(FavouritesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(FavouritesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
