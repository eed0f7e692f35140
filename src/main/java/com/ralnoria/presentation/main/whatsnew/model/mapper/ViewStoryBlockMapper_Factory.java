/*
 * Supplies ViewStoryBlockMapper objects, which take no dependencies. The factory therefore holds
 * no state, and one shared instance serves every create() call.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper;

import dagger.internal.Factory;

public final class ViewStoryBlockMapper_Factory implements Factory<ViewStoryBlockMapper> {
  @Override
  public ViewStoryBlockMapper get() {
    return newInstance();
  }

  public static ViewStoryBlockMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewStoryBlockMapper newInstance() {
    return new ViewStoryBlockMapper();
  }

  /**
   * The JVM initialises INSTANCE lazily and thread-safely on first access to this nested class.
   */
  private static final class InstanceHolder {
    private static final ViewStoryBlockMapper_Factory INSTANCE = new ViewStoryBlockMapper_Factory();
  }
}
