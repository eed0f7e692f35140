/*
 * Supplies ViewProductCarouselMapper objects, which depend on an Android Context and a
 * ViewProductCarouselCardMapper. Both providers stay unresolved until get(). get() fetches the
 * Context first and the card mapper second, then builds the carousel mapper through newInstance.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewProductCarouselMapper_Factory implements Factory<ViewProductCarouselMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ViewProductCarouselCardMapper> viewProductCarouselCardMapperProvider;

  public ViewProductCarouselMapper_Factory(Provider<Context> contextProvider,
      Provider<ViewProductCarouselCardMapper> viewProductCarouselCardMapperProvider) {
    this.contextProvider = contextProvider;
    this.viewProductCarouselCardMapperProvider = viewProductCarouselCardMapperProvider;
  }

  @Override
  public ViewProductCarouselMapper get() {
    return newInstance(contextProvider.get(), viewProductCarouselCardMapperProvider.get());
  }

  public static ViewProductCarouselMapper_Factory create(Provider<Context> contextProvider,
      Provider<ViewProductCarouselCardMapper> viewProductCarouselCardMapperProvider) {
    // create() takes its arguments in the constructor's order, Context before card mapper. The two
    // providers have different generic types, so passing them swapped would not compile.
    return new ViewProductCarouselMapper_Factory(contextProvider, viewProductCarouselCardMapperProvider);
  }

  public static ViewProductCarouselMapper newInstance(Context context,
      ViewProductCarouselCardMapper viewProductCarouselCardMapper) {
    return new ViewProductCarouselMapper(context, viewProductCarouselCardMapper);
  }
}
