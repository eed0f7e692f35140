/*
 * Registers EditOccasionViewModel for view model injection. BindsModule maps its class key to the
 * instance, and KeyModule adds the same key to the key set, so ViewModelProvider can build it for
 * EditOccasionActivity.
 */
package com.ralnoria.ui.occasions;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = EditOccasionViewModel.class
)
public final class EditOccasionViewModel_HiltModules {
  private EditOccasionViewModel_HiltModules() {
  }

  /**
   * Binds the injected EditOccasionViewModel as a ViewModel in the map, keyed by its class.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(EditOccasionViewModel.class)
    public abstract ViewModel binds(EditOccasionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks membership: the key's presence in the set is what is looked up.
     */
    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(EditOccasionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
