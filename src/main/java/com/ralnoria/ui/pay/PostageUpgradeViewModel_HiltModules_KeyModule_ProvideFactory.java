/*
 * Supplies KeyModule's constant true as a Boolean through one shared factory; create always
 * returns that instance, and get and provide both delegate to KeyModule.provide.
 */
package com.ralnoria.ui.pay;

import dagger.internal.Factory;

public final class PostageUpgradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PostageUpgradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PostageUpgradeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the single instance the first time create is called.
   */
  private static final class InstanceHolder {
    private static final PostageUpgradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostageUpgradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
