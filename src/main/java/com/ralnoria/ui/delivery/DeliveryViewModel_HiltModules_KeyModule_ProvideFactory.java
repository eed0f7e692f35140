/*
 * Supplies DeliveryViewModel's key-set flag through one shared, stateless factory that defers to
 * KeyModule.provide.
 */
package com.ralnoria.ui.delivery;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One lazily created instance suffices because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Returns true, as KeyModule.provide does.
    return DeliveryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
