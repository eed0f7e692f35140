/*
 * Registers DeliveryDateCalendarViewModel with Hilt's view-model support through two Dagger
 * modules that share one lazy class key. KeyModule adds the class to the key set of injectable
 * view models, and BindsModule puts the instance binding into the ViewModel map.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register DeliveryDateCalendarViewModel in the view-model maps. The private
 * constructor prevents instances.
 */
public final class DeliveryDateCalendarViewModel_HiltModules {
  private DeliveryDateCalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker. The class key is what flags the view model as injectable.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(DeliveryDateCalendarViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body: Dagger uses the existing binding of DeliveryDateCalendarViewModel as this map
     * entry, upcast to ViewModel. Its class key must match KeyModule's.
     */
    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(DeliveryDateCalendarViewModel.class)
    public abstract ViewModel binds(DeliveryDateCalendarViewModel vm);
  }
}
