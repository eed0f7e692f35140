/*
 * Supplies the KeyModule marker as a Dagger factory. The factory holds no state, so create always
 * returns one shared instance that InstanceHolder builds on first use, and get boxes the true
 * returned by KeyModule.provide.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomePaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomePaymentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
