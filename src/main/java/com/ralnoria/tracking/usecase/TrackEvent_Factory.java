/*
 * Creates TrackEvent objects for Dagger. get() pulls a TrackingRepository from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.ralnoria.tracking.usecase;

import com.ralnoria.tracking.repository.TrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackEvent_Factory implements Factory<TrackEvent> {
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public TrackEvent_Factory(Provider<TrackingRepository> trackingRepositoryProvider) {
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override
  public TrackEvent get() {
    // The factory holds no instance, so every call gives a new TrackEvent. The repository's
    // sharing is decided by its own binding.
    return newInstance(trackingRepositoryProvider.get());
  }

  public static TrackEvent_Factory create(
      Provider<TrackingRepository> trackingRepositoryProvider) {
    return new TrackEvent_Factory(trackingRepositoryProvider);
  }

  public static TrackEvent newInstance(TrackingRepository trackingRepository) {
    return new TrackEvent(trackingRepository);
  }
}
