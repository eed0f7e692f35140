/*
 * Registers RewardsOnboardingViewModel with Hilt for assisted creation: BindsModule places the
 * RewardsOnboardingViewModelFactory, not a view model, under the class key in the assisted map,
 * and KeyModule adds the same key to the key set.
 */
package com.ralnoria.presentation.loyalty.onboarding;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RewardsOnboardingViewModel_HiltModules {
  private RewardsOnboardingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelAssistedMap
    @IntoMap
    @LazyClassKey(RewardsOnboardingViewModel.class)
    public abstract Object bind(RewardsOnboardingViewModel.RewardsOnboardingViewModelFactory factory);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(RewardsOnboardingViewModel.class)
    public static boolean provide() {
      // The constant true only marks the key as present in the set.
      return true;
    }
  }
}
