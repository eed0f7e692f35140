/*
 * Dagger factory that builds ContactPreferencesViewModel from four providers: a Heap tracker, the
 * User, and two use cases that set and read the flag recording a notification-permission denial.
 * get pulls a value from every provider on each call and hands them to the constructor through
 * newInstance, so each call yields a new view model. create only wraps the providers and builds
 * nothing itself.
 */
package com.ralnoria.ui.menu;

import com.ralnoria.common.User;
import com.ralnoria.preferences.usecase.SetNotificationsPermissionDeniedOnce;
import com.ralnoria.preferences.usecase.WasNotificationsPermissionDenied;
import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactPreferencesViewModel_Factory implements Factory<ContactPreferencesViewModel> {
  // Providers are kept rather than their values, so get asks each provider again on every call.
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<User> userProvider;

  private final Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider;

  private final Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider;

  public ContactPreferencesViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<User> userProvider,
      Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider,
      Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.userProvider = userProvider;
    this.setNotificationsPermissionDeniedOnceUseCaseProvider = setNotificationsPermissionDeniedOnceUseCaseProvider;
    this.wasNotificationsPermissionDeniedUseCaseProvider = wasNotificationsPermissionDeniedUseCaseProvider;
  }

  @Override
  public ContactPreferencesViewModel get() {
    return newInstance(heapTrackerProvider.get(), userProvider.get(), setNotificationsPermissionDeniedOnceUseCaseProvider.get(), wasNotificationsPermissionDeniedUseCaseProvider.get());
  }

  // Static entry point that captures the providers without calling them.
  public static ContactPreferencesViewModel_Factory create(
      Provider<HeapTracker> heapTrackerProvider, Provider<User> userProvider,
      Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider,
      Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider) {
    return new ContactPreferencesViewModel_Factory(heapTrackerProvider, userProvider, setNotificationsPermissionDeniedOnceUseCaseProvider, wasNotificationsPermissionDeniedUseCaseProvider);
  }

  // Builds the view model directly from ready values, bypassing the providers; get uses it too, so
  // both paths construct the same way.
  public static ContactPreferencesViewModel newInstance(HeapTracker heapTracker, User user,
      SetNotificationsPermissionDeniedOnce setNotificationsPermissionDeniedOnceUseCase,
      WasNotificationsPermissionDenied wasNotificationsPermissionDeniedUseCase) {
    return new ContactPreferencesViewModel(heapTracker, user, setNotificationsPermissionDeniedOnceUseCase, wasNotificationsPermissionDeniedUseCase);
  }
}
