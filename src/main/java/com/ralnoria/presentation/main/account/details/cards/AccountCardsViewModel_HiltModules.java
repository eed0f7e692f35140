/*
 * Registers AccountCardsViewModel with Hilt's view model map through two Dagger modules.
 * BindsModule binds the injected instance into the ViewModel map under the class key. KeyModule
 * adds a true entry under the same key to the key set. The outer class only groups the modules,
 * and its private constructor prevents instantiation.
 */
package com.ralnoria.presentation.main.account.details.cards;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountCardsViewModel_HiltModules {
  private AccountCardsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AccountCardsViewModel.class)
    public abstract ViewModel binds(AccountCardsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AccountCardsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
