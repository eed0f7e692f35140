/*
 * Supplies ViewForYouStackMapper objects, each wrapping the ViewCampaignMapper that the held
 * provider returns at get() time. create() only stores the provider, and newInstance performs the
 * construction.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewForYouStackMapper_Factory implements Factory<ViewForYouStackMapper> {
  private final Provider<ViewCampaignMapper> viewCampaignMapperProvider;

  public ViewForYouStackMapper_Factory(Provider<ViewCampaignMapper> viewCampaignMapperProvider) {
    this.viewCampaignMapperProvider = viewCampaignMapperProvider;
  }

  @Override
  public ViewForYouStackMapper get() {
    // A fresh ViewForYouStackMapper is returned on every call. The provider decides whether the
    // inner ViewCampaignMapper is new as well.
    return newInstance(viewCampaignMapperProvider.get());
  }

  public static ViewForYouStackMapper_Factory create(
      Provider<ViewCampaignMapper> viewCampaignMapperProvider) {
    return new ViewForYouStackMapper_Factory(viewCampaignMapperProvider);
  }

  public static ViewForYouStackMapper newInstance(ViewCampaignMapper viewCampaignMapper) {
    return new ViewForYouStackMapper(viewCampaignMapper);
  }
}
