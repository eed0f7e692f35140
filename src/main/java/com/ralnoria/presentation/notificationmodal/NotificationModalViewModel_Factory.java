/*
 * Builds NotificationModalViewModel instances from five dependencies: an UpdatePushPreference, a
 * CoroutineDispatcher held as ioDispatcher, a HeapTracker, a SetNotificationsPermissionDeniedOnce
 * use case and a WasNotificationsPermissionDenied use case. The factory only stores the five
 * providers. Each get() resolves all five in a fixed order and passes them positionally to
 * newInstance, which calls the view-model constructor. Because the arguments are positional, the
 * constructor, newInstance, create and get must list the same types in the same order.
 */
package com.ralnoria.presentation.notificationmodal;

import com.ralnoria.preferences.usecase.SetNotificationsPermissionDeniedOnce;
import com.ralnoria.preferences.usecase.UpdatePushPreference;
import com.ralnoria.preferences.usecase.WasNotificationsPermissionDenied;
import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationModalViewModel_Factory implements Factory<NotificationModalViewModel> {
  private final Provider<UpdatePushPreference> updatePushPreferenceProvider;

  /**
   * This field is typed only as CoroutineDispatcher, so which dispatcher the view model receives
   * is decided by the binding that feeds this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider;

  private final Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider;

  public NotificationModalViewModel_Factory(
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<HeapTracker> heapTrackerProvider,
      Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider,
      Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider) {
    this.updatePushPreferenceProvider = updatePushPreferenceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.setNotificationsPermissionDeniedOnceUseCaseProvider = setNotificationsPermissionDeniedOnceUseCaseProvider;
    this.wasNotificationsPermissionDeniedUseCaseProvider = wasNotificationsPermissionDeniedUseCaseProvider;
  }

  @Override
  public NotificationModalViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in this order. A
    // provider that throws stops the chain, and no view model is created.
    return newInstance(updatePushPreferenceProvider.get(), ioDispatcherProvider.get(), heapTrackerProvider.get(), setNotificationsPermissionDeniedOnceUseCaseProvider.get(), wasNotificationsPermissionDeniedUseCaseProvider.get());
  }

  public static NotificationModalViewModel_Factory create(
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<HeapTracker> heapTrackerProvider,
      Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider,
      Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider) {
    return new NotificationModalViewModel_Factory(updatePushPreferenceProvider, ioDispatcherProvider, heapTrackerProvider, setNotificationsPermissionDeniedOnceUseCaseProvider, wasNotificationsPermissionDeniedUseCaseProvider);
  }

  public static NotificationModalViewModel newInstance(UpdatePushPreference updatePushPreference,
      CoroutineDispatcher ioDispatcher, HeapTracker heapTracker,
      SetNotificationsPermissionDeniedOnce setNotificationsPermissionDeniedOnceUseCase,
      WasNotificationsPermissionDenied wasNotificationsPermissionDeniedUseCase) {
    // newInstance does not touch the providers, so callers holding ready-made dependencies can
    // build the view model directly, in the constructor's order.
    return new NotificationModalViewModel(updatePushPreference, ioDispatcher, heapTracker, setNotificationsPermissionDeniedOnceUseCase, wasNotificationsPermissionDeniedUseCase);
  }
}
