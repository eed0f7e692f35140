/*
 * Supplies ViewCampaignMapper instances to Dagger. Each get() pulls a ViewCampaignProductMapper
 * from the held provider and passes it to the constructor through newInstance. Callers that
 * already hold a product mapper can call newInstance directly.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCampaignMapper_Factory implements Factory<ViewCampaignMapper> {
  private final Provider<ViewCampaignProductMapper> viewCampaignProductMapperProvider;

  public ViewCampaignMapper_Factory(
      Provider<ViewCampaignProductMapper> viewCampaignProductMapperProvider) {
    this.viewCampaignProductMapperProvider = viewCampaignProductMapperProvider;
  }

  @Override
  public ViewCampaignMapper get() {
    // Each call asks the provider again, so whether the product mapper is shared across mappers
    // depends on how that provider is scoped, not on this class.
    return newInstance(viewCampaignProductMapperProvider.get());
  }

  public static ViewCampaignMapper_Factory create(
      Provider<ViewCampaignProductMapper> viewCampaignProductMapperProvider) {
    return new ViewCampaignMapper_Factory(viewCampaignProductMapperProvider);
  }

  public static ViewCampaignMapper newInstance(ViewCampaignProductMapper viewCampaignProductMapper) {
    return new ViewCampaignMapper(viewCampaignProductMapper);
  }
}
