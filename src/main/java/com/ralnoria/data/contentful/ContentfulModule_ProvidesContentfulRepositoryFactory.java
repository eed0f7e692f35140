/*
 * Dagger factory for the content-blocks repository. Each get() takes a CDAClient and a
 * ContentfulBlocksMapper from their providers and passes both to
 * ContentfulModule.providesContentfulRepository. create builds the factory from the two providers,
 * and the static method lets callers call the module method directly with ready instances,
 * rejecting a null result.
 */
package com.ralnoria.data.contentful;

import com.contentful.java.cda.CDAClient;
import com.ralnoria.content.repository.ContentBlocksRepository;
import com.ralnoria.data.contentful.mapper.ContentfulBlocksMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentfulModule_ProvidesContentfulRepositoryFactory implements Factory<ContentBlocksRepository> {
  private final Provider<CDAClient> contentfulClientProvider;

  private final Provider<ContentfulBlocksMapper> contentfulBlocksMapperProvider;

  public ContentfulModule_ProvidesContentfulRepositoryFactory(Provider<CDAClient> contentfulClientProvider,
      Provider<ContentfulBlocksMapper> contentfulBlocksMapperProvider) {
    this.contentfulClientProvider = contentfulClientProvider;
    this.contentfulBlocksMapperProvider = contentfulBlocksMapperProvider;
  }

  @Override
  public ContentBlocksRepository get() {
    // The providers are resolved at call time, so their own scopes decide whether repositories
    // share the client and mapper.
    return providesContentfulRepository(contentfulClientProvider.get(), contentfulBlocksMapperProvider.get());
  }

  public static ContentfulModule_ProvidesContentfulRepositoryFactory create(Provider<CDAClient> contentfulClientProvider,
      Provider<ContentfulBlocksMapper> contentfulBlocksMapperProvider) {
    return new ContentfulModule_ProvidesContentfulRepositoryFactory(contentfulClientProvider, contentfulBlocksMapperProvider);
  }

  public static ContentBlocksRepository providesContentfulRepository(CDAClient contentfulClient,
      ContentfulBlocksMapper contentfulBlocksMapper) {
    return Preconditions.checkNotNullFromProvides(ContentfulModule.INSTANCE.providesContentfulRepository(contentfulClient, contentfulBlocksMapper));
  }
}
