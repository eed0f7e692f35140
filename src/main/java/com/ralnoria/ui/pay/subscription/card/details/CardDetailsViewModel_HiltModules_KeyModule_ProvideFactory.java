/*
 * Dagger factory for the key-set entry of CardDetailsViewModel. get() boxes the result of
 * provide(), which delegates to KeyModule.provide() and so always yields true. The factory has no
 * state, so create() returns one shared instance held lazily in InstanceHolder.
 */
package com.ralnoria.ui.pay.subscription.card.details;

import dagger.internal.Factory;

public final class CardDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CardDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CardDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CardDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
