/*
 * Names the binds-map key for PayPalViewModel as a string, and the typed field keeps a reference
 * to that class.
 */
package com.ralnoria.presentation.checkout.payment.paypal;

public final class PayPalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.payment.paypal.PayPalViewModel";

  static PayPalViewModel keepFieldType;
}
