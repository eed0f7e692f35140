/*
 * Names the binds-map key for StripeViewModel as a string, and the typed field keeps a reference
 * to that class.
 */
package com.ralnoria.presentation.checkout.payment.stripe;

public final class StripeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.payment.stripe.StripeViewModel";

  static StripeViewModel keepFieldType;
}
