/*
 * Registers SignViewModel for Hilt's view model lookup in two parts keyed by the same class.
 * BindsModule puts the instance into the view model map as a ViewModel. KeyModule adds that class
 * key with the value true to the key set. Private constructors stop anyone from creating these
 * holders.
 */
package com.ralnoria.presentation.auth;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignViewModel_HiltModules {
  private SignViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(SignViewModel.class)
    public abstract ViewModel binds(SignViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(SignViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
