/*
 * Holds two Dagger modules for LoyaltyRewardsBirthdayViewModel. BindsModule, installed in
 * ViewModelComponent, puts the view model into the HiltViewModelMap under its class; KeyModule,
 * installed in ActivityRetainedComponent, adds that class key to the key set. The key set and the
 * instance map therefore live in different components but must use the same key, here the
 * LazyClassKey on LoyaltyRewardsBirthdayViewModel.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoyaltyRewardsBirthdayViewModel_HiltModules {
  private LoyaltyRewardsBirthdayViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map value; the class key here must match
     * KeyModule's.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoyaltyRewardsBirthdayViewModel.class)
    public abstract ViewModel binds(LoyaltyRewardsBirthdayViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; what matters is that the class key is present in the key set.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoyaltyRewardsBirthdayViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
