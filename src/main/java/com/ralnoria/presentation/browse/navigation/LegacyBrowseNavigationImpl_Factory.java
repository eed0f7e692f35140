/*
 * Supplies LegacyBrowseNavigationImpl to Dagger; the factory object is shared, yet each get call
 * builds a new instance with no arguments.
 */
package com.ralnoria.presentation.browse.navigation;

import dagger.internal.Factory;

public final class LegacyBrowseNavigationImpl_Factory implements Factory<LegacyBrowseNavigationImpl> {
  @Override
  public LegacyBrowseNavigationImpl get() {
    return newInstance();
  }

  public static LegacyBrowseNavigationImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyBrowseNavigationImpl newInstance() {
    return new LegacyBrowseNavigationImpl();
  }

  /**
   * The holder class loads lazily, so the shared factory is created on the first create call.
   */
  private static final class InstanceHolder {
    private static final LegacyBrowseNavigationImpl_Factory INSTANCE = new LegacyBrowseNavigationImpl_Factory();
  }
}
