package com.ralnoria.ui.pay.subscription;

/** Keeps the view model class name used as the lazy map key. */
public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SubscriptionViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or the key lookup fails.
   */
  public static String lazyClassKeyName = "com.ralnoria.ui.pay.subscription.SubscriptionViewModel";
}
