/*
 * Registers NotificationModalViewModel in two class-keyed maps. BindsModule puts the instance
 * binding into the HiltViewModelMap. KeyModule puts a true flag into that map's key set, which
 * marks the class as a known view model.
 */
package com.ralnoria.presentation.notificationmodal;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationModalViewModel_HiltModules {
  /**
   * The private constructor stops the outer holder from being instantiated.
   */
  private NotificationModalViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(NotificationModalViewModel.class)
    public abstract ViewModel binds(NotificationModalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(NotificationModalViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
