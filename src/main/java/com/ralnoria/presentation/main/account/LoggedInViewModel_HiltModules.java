/*
 * Dagger modules that register LoggedInViewModel with Hilt's view-model lookup. BindsModule puts
 * the instance into a map keyed by its class, and KeyModule adds that class to the key set.
 * Private constructors stop instantiation.
 */
package com.ralnoria.presentation.main.account;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoggedInViewModel_HiltModules {
  private LoggedInViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoggedInViewModel.class)
    public abstract ViewModel binds(LoggedInViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true carries no data; only the presence of the LoggedInViewModel key in the key
     * set matters.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoggedInViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
