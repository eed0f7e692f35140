/*
 * Builds HeapTracker instances from three dependencies: a HeapStateManager, a CoroutineDispatcher
 * and the TrackRemoteConfigurationEvent use case. create() wraps the three providers in a factory.
 * get() resolves them in that order, and newInstance hands them to the HeapTracker constructor in
 * the same order.
 */
package com.ralnoria.presentation.heap.tracker;

import com.ralnoria.presentation.heap.state.HeapStateManager;
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HeapTracker_Factory implements Factory<HeapTracker> {
  private final Provider<HeapStateManager> heapStateManagerProvider;

  /**
   * The field is typed only as CoroutineDispatcher, so the type alone does not pick a dispatcher.
   * Which one arrives is decided by the provider passed to create().
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider;

  public HeapTracker_Factory(Provider<HeapStateManager> heapStateManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider) {
    this.heapStateManagerProvider = heapStateManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.trackRemoteConfigurationEventProvider = trackRemoteConfigurationEventProvider;
  }

  @Override
  public HeapTracker get() {
    // Each provider is called once per get(). If the HeapStateManager provider builds new objects,
    // each tracker gets its own state manager rather than a shared one.
    return newInstance(heapStateManagerProvider.get(), dispatcherProvider.get(), trackRemoteConfigurationEventProvider.get());
  }

  public static HeapTracker_Factory create(Provider<HeapStateManager> heapStateManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider) {
    return new HeapTracker_Factory(heapStateManagerProvider, dispatcherProvider, trackRemoteConfigurationEventProvider);
  }

  public static HeapTracker newInstance(HeapStateManager heapStateManager,
      CoroutineDispatcher dispatcher, TrackRemoteConfigurationEvent trackRemoteConfigurationEvent) {
    return new HeapTracker(heapStateManager, dispatcher, trackRemoteConfigurationEvent);
  }
}
