/*
 * Dagger factory that takes the EnvironmentRepository from its provider on each get() and hands it
 * to ContentfulModule's provider method. The static provideContentfulClient lets callers use that
 * method without building a factory.
 */
package com.ralnoria.data.contentful;

import com.contentful.java.cda.CDAClient;
import com.ralnoria.repository.EnvironmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentfulModule_ProvideContentfulClientFactory implements Factory<CDAClient> {
  private final Provider<EnvironmentRepository> environmentRepositoryProvider;

  public ContentfulModule_ProvideContentfulClientFactory(Provider<EnvironmentRepository> environmentRepositoryProvider) {
    this.environmentRepositoryProvider = environmentRepositoryProvider;
  }

  @Override
  public CDAClient get() {
    return provideContentfulClient(environmentRepositoryProvider.get());
  }

  public static ContentfulModule_ProvideContentfulClientFactory create(Provider<EnvironmentRepository> environmentRepositoryProvider) {
    return new ContentfulModule_ProvideContentfulClientFactory(environmentRepositoryProvider);
  }

  /**
   * Wrapping the module call turns a null client into an immediate exception at injection time.
   */
  public static CDAClient provideContentfulClient(EnvironmentRepository environmentRepository) {
    return Preconditions.checkNotNullFromProvides(ContentfulModule.INSTANCE.provideContentfulClient(environmentRepository));
  }
}
