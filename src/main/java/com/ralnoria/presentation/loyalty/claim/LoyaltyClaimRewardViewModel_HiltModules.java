/*
 * Registers LoyaltyClaimRewardViewModel with HiltViewModelMap. BindsModule maps the class key to
 * the instance as a ViewModel, and KeyModule puts the same class key into the key set.
 */
package com.ralnoria.presentation.loyalty.claim;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoyaltyClaimRewardViewModel_HiltModules {
  private LoyaltyClaimRewardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoyaltyClaimRewardViewModel.class)
    public abstract ViewModel binds(LoyaltyClaimRewardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence in the set matters; the value is always true.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoyaltyClaimRewardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
