/*
 * Holds two Dagger modules for LoyaltyRewardsViewModel. BindsModule puts the view model into the
 * HiltViewModelMap keyed by its class, and KeyModule adds the same class key to the matching key
 * set; both use LazyClassKey.
 */
package com.ralnoria.presentation.main.account.loyalty;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoyaltyRewardsViewModel_HiltModules {
  /**
   * Private so the outer class serves only as a holder for the two modules.
   */
  private LoyaltyRewardsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoyaltyRewardsViewModel.class)
    public abstract ViewModel binds(LoyaltyRewardsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the class key in the set carries meaning.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoyaltyRewardsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
