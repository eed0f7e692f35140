/*
 * Supplies AddressDetailViewModel's key-set entry as a Dagger Factory of Boolean. Both get and
 * provide delegate to KeyModule.provide, which always returns true. create returns one shared
 * instance, which the holder class builds lazily on first access.
 */
package com.ralnoria.ui.pay;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressDetailViewModel_HiltModules.KeyModule.provide();
  }

  // Java initialises this nested class only on first access, giving a lazy, thread-safe singleton.
  private static final class InstanceHolder {
    private static final AddressDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
