/*
 * Registers LoyaltyJoinRewardsViewModel in Hilt's view-model multibinding maps: BindsModule maps
 * its class key to the injected instance typed as ViewModel, and KeyModule puts the same key into
 * the key set.
 */
package com.ralnoria.presentation.loyalty.join;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoyaltyJoinRewardsViewModel_HiltModules {
  private LoyaltyJoinRewardsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoyaltyJoinRewardsViewModel.class)
    public abstract ViewModel binds(LoyaltyJoinRewardsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoyaltyJoinRewardsViewModel.class)
    public static boolean provide() {
      // Only the key's presence in the set matters; the value is a constant true.
      return true;
    }
  }
}
