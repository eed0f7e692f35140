/*
 * Produces ViewCategoryCarouselCardMapper objects, each built around the Android Context that the
 * held provider returns when get() runs.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCategoryCarouselCardMapper_Factory implements Factory<ViewCategoryCarouselCardMapper> {
  private final Provider<Context> contextProvider;

  public ViewCategoryCarouselCardMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewCategoryCarouselCardMapper get() {
    // The Context is read from the provider on each get() rather than at construction, so a
    // factory made early still receives whatever Context the provider yields later.
    return newInstance(contextProvider.get());
  }

  public static ViewCategoryCarouselCardMapper_Factory create(Provider<Context> contextProvider) {
    return new ViewCategoryCarouselCardMapper_Factory(contextProvider);
  }

  public static ViewCategoryCarouselCardMapper newInstance(Context context) {
    return new ViewCategoryCarouselCardMapper(context);
  }
}
