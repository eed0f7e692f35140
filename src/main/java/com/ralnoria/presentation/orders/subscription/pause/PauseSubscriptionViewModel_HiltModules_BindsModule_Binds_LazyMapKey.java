/*
 * Pairs the lazy class key's name string with a static field that keeps the view model type
 * referenced.
 */
package com.ralnoria.presentation.orders.subscription.pause;

public final class PauseSubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PauseSubscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.subscription.pause.PauseSubscriptionViewModel";
}
