/*
 * Creates ReasonRepositoryImpl objects from a remote reason source and a reason API mapper
 * obtained through providers. create only stores the two providers. get resolves them on every
 * call and passes the results to newInstance, which invokes the repository constructor.
 */
package com.ralnoria.data.repository.reason;

import com.ralnoria.data.datasources.reason.remote.RemoteReasonSource;
import com.ralnoria.data.repository.reason.mapper.ReasonApiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReasonRepositoryImpl_Factory implements Factory<ReasonRepositoryImpl> {
  private final Provider<RemoteReasonSource> remoteReasonSourceProvider;

  private final Provider<ReasonApiMapper> reasonApiMapperProvider;

  public ReasonRepositoryImpl_Factory(Provider<RemoteReasonSource> remoteReasonSourceProvider,
      Provider<ReasonApiMapper> reasonApiMapperProvider) {
    this.remoteReasonSourceProvider = remoteReasonSourceProvider;
    this.reasonApiMapperProvider = reasonApiMapperProvider;
  }

  @Override
  public ReasonRepositoryImpl get() {
    // Nothing is cached here, so two calls give two distinct repositories even when the providers
    // return the same source and mapper.
    return newInstance(remoteReasonSourceProvider.get(), reasonApiMapperProvider.get());
  }

  public static ReasonRepositoryImpl_Factory create(
      Provider<RemoteReasonSource> remoteReasonSourceProvider,
      Provider<ReasonApiMapper> reasonApiMapperProvider) {
    return new ReasonRepositoryImpl_Factory(remoteReasonSourceProvider, reasonApiMapperProvider);
  }

  public static ReasonRepositoryImpl newInstance(RemoteReasonSource remoteReasonSource,
      ReasonApiMapper reasonApiMapper) {
    return new ReasonRepositoryImpl(remoteReasonSource, reasonApiMapper);
  }
}
