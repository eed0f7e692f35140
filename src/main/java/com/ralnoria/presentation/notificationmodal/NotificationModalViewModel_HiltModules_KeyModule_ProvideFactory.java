/*
 * Exposes KeyModule.provide() as a stateless Factory<Boolean>. get() returns the boxed true flag,
 * and create() returns the one shared instance from the holder.
 */
package com.ralnoria.presentation.notificationmodal;

import dagger.internal.Factory;

public final class NotificationModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive true into Boolean.TRUE here.
    return provide();
  }

  public static NotificationModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationModalViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NotificationModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
