/*
 * Registers MentionMeViewModel with Hilt's view model lookup through two modules. BindsModule puts
 * the view model binding into the Hilt view model map. KeyModule puts a true marker into the key
 * set under the same lazy class key, so both must use matching keys for the view model to be
 * found.
 */
package com.ralnoria.ui.mentionme;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MentionMeViewModel_HiltModules {
  private MentionMeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(MentionMeViewModel.class)
    public abstract ViewModel binds(MentionMeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(MentionMeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
