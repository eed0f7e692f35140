/*
 * Exposes the edit order KeyModule marker as a Dagger factory. It holds no state, so create
 * returns one instance that InstanceHolder builds on first use, and get returns the boxed true
 * from KeyModule.provide.
 */
package com.ralnoria.presentation.checkout.edit;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditOrderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EditOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
