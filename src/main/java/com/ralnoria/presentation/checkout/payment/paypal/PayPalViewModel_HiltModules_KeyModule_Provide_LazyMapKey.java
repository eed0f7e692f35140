/*
 * Names the key-set map key for PayPalViewModel as a string, and the typed field keeps a reference
 * to that class.
 */
package com.ralnoria.presentation.checkout.payment.paypal;

public final class PayPalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.payment.paypal.PayPalViewModel";

  static PayPalViewModel keepFieldType;
}
