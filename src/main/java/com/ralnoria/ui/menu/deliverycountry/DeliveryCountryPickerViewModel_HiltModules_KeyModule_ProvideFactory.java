/*
 * Supplies the key-set entry for DeliveryCountryPickerViewModel. create() hands back one shared
 * instance, built the first time InstanceHolder is loaded. get() boxes the value of
 * KeyModule.provide(), which is always true.
 */
package com.ralnoria.ui.menu.deliverycountry;

import dagger.internal.Factory;

public final class DeliveryCountryPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeliveryCountryPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryCountryPickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeliveryCountryPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryCountryPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
