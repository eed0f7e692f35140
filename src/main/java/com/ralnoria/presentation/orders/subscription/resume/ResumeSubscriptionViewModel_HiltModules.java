/*
 * Registers ResumeSubscriptionViewModel in Hilt's view-model map using two Dagger modules under
 * one lazy class key. BindsModule binds the view model as ViewModel under that key. KeyModule adds
 * true for the same key to the key set, so the class can be looked up.
 */
package com.ralnoria.presentation.orders.subscription.resume;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResumeSubscriptionViewModel_HiltModules {
  private ResumeSubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(ResumeSubscriptionViewModel.class)
    public abstract ViewModel binds(ResumeSubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ResumeSubscriptionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
