/*
 * Registers AccountDetailsViewModel with Hilt's view model map through two Dagger modules.
 * BindsModule puts the injected instance into the ViewModel map under the view model's class key.
 * KeyModule adds a true entry under the same key to the key set. The outer class only groups the
 * two modules, and its private constructor stops it from being instantiated.
 */
package com.ralnoria.presentation.main.account.details;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountDetailsViewModel_HiltModules {
  private AccountDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AccountDetailsViewModel.class)
    public abstract ViewModel binds(AccountDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AccountDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
