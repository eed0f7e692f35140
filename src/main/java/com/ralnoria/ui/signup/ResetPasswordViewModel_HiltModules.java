/*
 * Registers ResetPasswordViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the instance binding into a map keyed by the view-model class. KeyModule adds
 * that same key to the key set that marks the class as injectable.
 */
package com.ralnoria.ui.signup;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(ResetPasswordViewModel.class)
    public abstract ViewModel binds(ResetPasswordViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ResetPasswordViewModel.class)
    public static boolean provide() {
      // Only the key's presence in the set matters; the value is always true.
      return Boolean.valueOf(true);
    }
  }
}
