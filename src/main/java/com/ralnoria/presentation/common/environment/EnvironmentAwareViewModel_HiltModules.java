/*
 * Registers EnvironmentAwareViewModel in Hilt's view model maps through two nested modules.
 * BindsModule maps the view model's class key to the concrete instance, typed as ViewModel.
 * KeyModule adds the same class key to a key set, with true as the value.
 */
package com.ralnoria.presentation.common.environment;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EnvironmentAwareViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, since it only groups the
   * two modules.
   */
  private EnvironmentAwareViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(EnvironmentAwareViewModel.class)
    public abstract ViewModel binds(EnvironmentAwareViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(EnvironmentAwareViewModel.class)
    public static boolean provide() {
      // The boolean carries no meaning beyond marking the key as present in the key set.
      return true;
    }
  }
}
