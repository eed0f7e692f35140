/*
 * Exposes KeyModule.provide() as a Dagger Factory that always yields true. The factory has no
 * state, so create() returns one shared instance held by a lazily initialised holder class.
 */
package com.ralnoria.ui.mentionme;

import dagger.internal.Factory;

public final class MentionMeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MentionMeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MentionMeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MentionMeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MentionMeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
