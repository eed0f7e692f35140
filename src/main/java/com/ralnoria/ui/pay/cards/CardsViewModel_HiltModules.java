/*
 * Registers CardsViewModel in Hilt's view-model map under its class key. BindsModule maps that key
 * to the CardsViewModel instance typed as ViewModel. KeyModule adds the same key to the key set
 * with the value true.
 */
package com.ralnoria.ui.pay.cards;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings("RestrictTo")
public final class CardsViewModel_HiltModules {
  private CardsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body: the map value is the CardsViewModel supplied by its own
     * factory, viewed as a ViewModel.
     */
    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(CardsViewModel.class)
    public abstract ViewModel binds(CardsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CardsViewModel.class)
    public static boolean provide() {
      // Constant marker value; only the presence of the key in the set matters.
      return true;
    }
  }
}
