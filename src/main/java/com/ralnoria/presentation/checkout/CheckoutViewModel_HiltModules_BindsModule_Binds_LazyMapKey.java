/*
 * Pairs the binds entry's lazy key with CheckoutViewModel's fully qualified class name.
 */
package com.ralnoria.presentation.checkout;

public final class CheckoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CheckoutViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.CheckoutViewModel";
}
