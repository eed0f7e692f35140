/*
 * Registers ProductsViewModel with Hilt's view-model lookup through two Dagger modules. KeyModule
 * adds the class to the key set in the activity-retained component. BindsModule maps the same
 * class key to the injected instance, typed as ViewModel, in the view-model component.
 */
package com.ralnoria.ui.products;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductsViewModel_HiltModules {
  private ProductsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value is only a marker. Presence of the class key in the key set is what counts.
     */
    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        ProductsViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected ProductsViewModel under its class key so Hilt can return it as a
     * ViewModel.
     */
    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        ProductsViewModel.class
    )
    public abstract ViewModel binds(ProductsViewModel vm);
  }
}
