/*
 * Registers ReviewOrderDetailsViewModel in Hilt's view-model map under its class key. BindsModule
 * maps the key to the instance typed as ViewModel. KeyModule adds the same key to the key set with
 * the value true.
 */
package com.ralnoria.ui.pay.orderdetails;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings("RestrictTo")
public final class ReviewOrderDetailsViewModel_HiltModules {
  private ReviewOrderDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Bodiless binding: the map value is the ReviewOrderDetailsViewModel from its own factory,
     * viewed as a ViewModel.
     */
    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(ReviewOrderDetailsViewModel.class)
    public abstract ViewModel binds(ReviewOrderDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ReviewOrderDetailsViewModel.class)
    public static boolean provide() {
      // Constant marker; the presence of the key is what counts.
      return true;
    }
  }
}
