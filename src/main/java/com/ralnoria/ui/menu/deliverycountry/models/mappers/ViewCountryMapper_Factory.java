/*
 * Supplies ViewCountryMapper objects through one shared factory; each get call builds a new mapper
 * with its no-argument constructor.
 */
package com.ralnoria.ui.menu.deliverycountry.models.mappers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewCountryMapper_Factory implements Factory<ViewCountryMapper> {
  @Override
  public ViewCountryMapper get() {
    return newInstance();
  }

  public static ViewCountryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewCountryMapper newInstance() {
    return new ViewCountryMapper();
  }

  // Holds the shared factory, which is built only when create first reads INSTANCE.
  private static final class InstanceHolder {
    private static final ViewCountryMapper_Factory INSTANCE = new ViewCountryMapper_Factory();
  }
}
