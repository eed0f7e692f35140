/*
 * Registers CardDetailsViewModel in Hilt's view-model map. KeyModule adds the class to the key set
 * with the value true. BindsModule binds the view model into the map under the same lazy class
 * key, so it can be found and created by class. Private constructors keep both holders
 * uninstantiable.
 */
package com.ralnoria.ui.pay.subscription.card.details;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CardDetailsViewModel_HiltModules {
  private CardDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CardDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(CardDetailsViewModel.class)
    public abstract ViewModel binds(CardDetailsViewModel vm);
  }
}
