/*
 * Creates ViewCategoryCarouselMapper objects whose only dependency is a
 * ViewCategoryCarouselCardMapper. get() resolves the card mapper from its provider on every call
 * and passes it to newInstance, which is the path Dagger takes. newInstance alone serves callers
 * that already hold a card mapper.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCategoryCarouselMapper_Factory implements Factory<ViewCategoryCarouselMapper> {
  private final Provider<ViewCategoryCarouselCardMapper> viewCategoryCarouselCardMapperProvider;

  public ViewCategoryCarouselMapper_Factory(
      Provider<ViewCategoryCarouselCardMapper> viewCategoryCarouselCardMapperProvider) {
    this.viewCategoryCarouselCardMapperProvider = viewCategoryCarouselCardMapperProvider;
  }

  @Override
  public ViewCategoryCarouselMapper get() {
    // Nothing is cached here, so two get() calls build two separate ViewCategoryCarouselMapper
    // objects.
    return newInstance(viewCategoryCarouselCardMapperProvider.get());
  }

  public static ViewCategoryCarouselMapper_Factory create(
      Provider<ViewCategoryCarouselCardMapper> viewCategoryCarouselCardMapperProvider) {
    return new ViewCategoryCarouselMapper_Factory(viewCategoryCarouselCardMapperProvider);
  }

  public static ViewCategoryCarouselMapper newInstance(
      ViewCategoryCarouselCardMapper viewCategoryCarouselCardMapper) {
    return new ViewCategoryCarouselMapper(viewCategoryCarouselCardMapper);
  }
}
