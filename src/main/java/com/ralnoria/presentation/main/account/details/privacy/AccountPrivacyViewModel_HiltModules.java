/*
 * Declares two Dagger modules that register AccountPrivacyViewModel with Hilt's view model maps,
 * each using a lazy key of that class. BindsModule binds the injected instance into the map, typed
 * as ViewModel. KeyModule adds the same class to the key set, with the constant value true.
 */
package com.ralnoria.presentation.main.account.details.privacy;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountPrivacyViewModel_HiltModules {
  private AccountPrivacyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AccountPrivacyViewModel.class)
    public abstract ViewModel binds(AccountPrivacyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AccountPrivacyViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
