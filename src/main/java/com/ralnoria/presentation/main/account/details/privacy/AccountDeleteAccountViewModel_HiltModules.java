/*
 * Declares two Dagger modules that register AccountDeleteAccountViewModel with Hilt's view model
 * maps, both under a lazy key of that class. BindsModule binds the injected instance into the map
 * as a ViewModel. KeyModule records the same class in the key set, with the fixed value true.
 */
package com.ralnoria.presentation.main.account.details.privacy;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountDeleteAccountViewModel_HiltModules {
  private AccountDeleteAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AccountDeleteAccountViewModel.class)
    public abstract ViewModel binds(AccountDeleteAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AccountDeleteAccountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
