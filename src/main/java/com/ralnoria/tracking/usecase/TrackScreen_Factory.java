/*
 * Creates TrackScreen objects for Dagger. get() pulls a TrackingRepository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.ralnoria.tracking.usecase;

import com.ralnoria.tracking.repository.TrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackScreen_Factory implements Factory<TrackScreen> {
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public TrackScreen_Factory(Provider<TrackingRepository> trackingRepositoryProvider) {
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override
  public TrackScreen get() {
    // The factory holds no instance, so every call gives a new TrackScreen. The repository's
    // sharing is decided by its own binding.
    return newInstance(trackingRepositoryProvider.get());
  }

  public static TrackScreen_Factory create(Provider<TrackingRepository> trackingRepositoryProvider) {
    return new TrackScreen_Factory(trackingRepositoryProvider);
  }

  public static TrackScreen newInstance(TrackingRepository trackingRepository) {
    return new TrackScreen(trackingRepository);
  }
}
