/*
 * Registers OrderDetailsViewModel with Hilt. BindsModule, installed in ViewModelComponent, puts
 * the model into the ViewModel map keyed by class name. KeyModule, installed in
 * ActivityRetainedComponent, adds the same key to the key set.
 */
package com.ralnoria.presentation.orders;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDetailsViewModel_HiltModules {
  private OrderDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(OrderDetailsViewModel.class)
    public abstract ViewModel binds(OrderDetailsViewModel vm);
  }

  // Installed in the activity-retained component, so the key set comes from a different component
  // than the ViewModel map.
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(OrderDetailsViewModel.class)
    public static boolean provide() {
      // Only the key matters; the constant true fills the map value.
      return true;
    }
  }
}
