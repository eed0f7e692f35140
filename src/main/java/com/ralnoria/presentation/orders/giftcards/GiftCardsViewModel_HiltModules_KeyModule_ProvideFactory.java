/*
 * Supplies KeyModule's constant true to Dagger as a Factory<Boolean>. get() and provide() both
 * delegate to KeyModule.provide(). create() always returns one shared instance held in a nested
 * class.
 */
package com.ralnoria.presentation.orders.giftcards;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GiftCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiftCardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftCardsViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is built when this holder is first initialized, on the first create() call, and JVM
  // class initialization ensures only one is made.
  private static final class InstanceHolder {
    private static final GiftCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftCardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
