/*
 * Registers CheckoutViewModel in the view model map used by Hilt. BindsModule exposes the view
 * model as a ViewModel under its lazy class key, and KeyModule adds an entry under the same key to
 * the key set. The two entries must use the same class key to match.
 */
package com.ralnoria.presentation.checkout;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutViewModel_HiltModules {
  private CheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(CheckoutViewModel.class)
    public abstract ViewModel binds(CheckoutViewModel input);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CheckoutViewModel.class)
    public static boolean provide() {
      // Only the key's presence in the key set matters, so the value is a constant true.
      return true;
    }
  }
}
