/*
 * Supplies RemoteConfigurationRepositoryImpl objects built from a remote configuration source and
 * a remote feature mapper. create keeps both providers. get resolves them and passes them to
 * newInstance, which calls the repository constructor. Callers that already hold both objects can
 * call newInstance on its own.
 */
package com.ralnoria.data.repository.remote_configuration;

import com.ralnoria.data.datasources.remote_configuration.RemoteConfigurationSource;
import com.ralnoria.data.repository.remote_configuration.mapper.RemoteFeatureMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigurationRepositoryImpl_Factory implements Factory<RemoteConfigurationRepositoryImpl> {
  private final Provider<RemoteConfigurationSource> remoteConfigurationSourceProvider;

  private final Provider<RemoteFeatureMapper> remoteFeatureMapperProvider;

  /**
   * The providers are stored as given, without null checks, and neither is called until get runs.
   */
  public RemoteConfigurationRepositoryImpl_Factory(
      Provider<RemoteConfigurationSource> remoteConfigurationSourceProvider,
      Provider<RemoteFeatureMapper> remoteFeatureMapperProvider) {
    this.remoteConfigurationSourceProvider = remoteConfigurationSourceProvider;
    this.remoteFeatureMapperProvider = remoteFeatureMapperProvider;
  }

  @Override
  public RemoteConfigurationRepositoryImpl get() {
    // Both providers are queried on each call and each call produces a new repository, so only the
    // providers decide whether the source or mapper is reused.
    return newInstance(remoteConfigurationSourceProvider.get(), remoteFeatureMapperProvider.get());
  }

  public static RemoteConfigurationRepositoryImpl_Factory create(
      Provider<RemoteConfigurationSource> remoteConfigurationSourceProvider,
      Provider<RemoteFeatureMapper> remoteFeatureMapperProvider) {
    return new RemoteConfigurationRepositoryImpl_Factory(remoteConfigurationSourceProvider, remoteFeatureMapperProvider);
  }

  public static RemoteConfigurationRepositoryImpl newInstance(
      RemoteConfigurationSource remoteConfigurationSource,
      RemoteFeatureMapper remoteFeatureMapper) {
    return new RemoteConfigurationRepositoryImpl(remoteConfigurationSource, remoteFeatureMapper);
  }
}
