/*
 * Exposes KeyModule.provide as a Factory of Boolean. create always returns the same shared
 * instance, and get boxes the constant true returned by provide.
 */
package com.ralnoria.ui.pay.orderdetails;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "RestrictTo"
})
public final class ReviewOrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReviewOrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReviewOrderDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // The holder creates the single instance on first use by create, and the JVM's class
  // initialization keeps that creation thread-safe.
  private static final class InstanceHolder {
    private static final ReviewOrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewOrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
