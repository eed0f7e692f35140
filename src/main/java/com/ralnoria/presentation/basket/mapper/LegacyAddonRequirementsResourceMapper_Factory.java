/*
 * Supplies Dagger with LegacyAddonRequirementsResourceMapper objects; get() builds a new mapper on
 * every call, while create() hands out one shared factory.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

public final class LegacyAddonRequirementsResourceMapper_Factory implements Factory<LegacyAddonRequirementsResourceMapper> {
  @Override
  public LegacyAddonRequirementsResourceMapper get() {
    return newInstance();
  }

  public static LegacyAddonRequirementsResourceMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyAddonRequirementsResourceMapper newInstance() {
    return new LegacyAddonRequirementsResourceMapper();
  }

  /**
   * Class loading on first access to INSTANCE creates that shared factory exactly once.
   */
  private static final class InstanceHolder {
    private static final LegacyAddonRequirementsResourceMapper_Factory INSTANCE = new LegacyAddonRequirementsResourceMapper_Factory();
  }
}
