/*
 * Dagger factory for KeyModule's value. create always returns one shared instance, built lazily on
 * first use by the holder class, and get always yields true.
 */
package com.ralnoria.ui.menu;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactPreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactPreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactPreferencesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ContactPreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactPreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
