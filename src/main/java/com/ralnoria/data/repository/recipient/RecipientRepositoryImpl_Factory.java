/*
 * Builds RecipientRepositoryImpl objects from a local recipient source, a remote recipient source
 * and a legacy recipient mapper, all supplied by providers. create stores the three providers. get
 * resolves them and forwards them to newInstance, which calls the repository constructor.
 */
package com.ralnoria.data.repository.recipient;

import com.ralnoria.data.datasources.recipient.LocalRecipientSource;
import com.ralnoria.data.datasources.recipient.RemoteRecipientSource;
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipientRepositoryImpl_Factory implements Factory<RecipientRepositoryImpl> {
  private final Provider<LocalRecipientSource> localRecipientSourceProvider;

  private final Provider<RemoteRecipientSource> remoteRecipientSourceProvider;

  private final Provider<LegacyRecepientMapper> legacyRecipientMapperProvider;

  public RecipientRepositoryImpl_Factory(
      Provider<LocalRecipientSource> localRecipientSourceProvider,
      Provider<RemoteRecipientSource> remoteRecipientSourceProvider,
      Provider<LegacyRecepientMapper> legacyRecipientMapperProvider) {
    this.localRecipientSourceProvider = localRecipientSourceProvider;
    this.remoteRecipientSourceProvider = remoteRecipientSourceProvider;
    this.legacyRecipientMapperProvider = legacyRecipientMapperProvider;
  }

  @Override
  public RecipientRepositoryImpl get() {
    // Unlike the products and shipping country factories, this one passes the local source first,
    // following the order of the repository constructor. The providers are resolved in that order
    // on every call, and each call yields a new repository.
    return newInstance(localRecipientSourceProvider.get(), remoteRecipientSourceProvider.get(), legacyRecipientMapperProvider.get());
  }

  public static RecipientRepositoryImpl_Factory create(
      Provider<LocalRecipientSource> localRecipientSourceProvider,
      Provider<RemoteRecipientSource> remoteRecipientSourceProvider,
      Provider<LegacyRecepientMapper> legacyRecipientMapperProvider) {
    return new RecipientRepositoryImpl_Factory(localRecipientSourceProvider, remoteRecipientSourceProvider, legacyRecipientMapperProvider);
  }

  /**
   * Builds the repository directly, with no providers involved, for callers that already hold the
   * three dependencies.
   */
  public static RecipientRepositoryImpl newInstance(LocalRecipientSource localRecipientSource,
      RemoteRecipientSource remoteRecipientSource, LegacyRecepientMapper legacyRecipientMapper) {
    return new RecipientRepositoryImpl(localRecipientSource, remoteRecipientSource, legacyRecipientMapper);
  }
}
