/*
 * Builds ChangePasswordViewModel for dependency injection from two providers, one for HeapTracker
 * and one for HeapStateHelper. create wraps the providers in a factory. newInstance calls the
 * constructor directly with ready values.
 */
package com.ralnoria.ui.menu;

import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  public ChangePasswordViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Asks both providers on every call, so each get builds a new ViewModel.
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider) {
    return new ChangePasswordViewModel_Factory(heapTrackerProvider, heapStateHelperProvider);
  }

  public static ChangePasswordViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper) {
    return new ChangePasswordViewModel(heapTracker, heapStateHelper);
  }
}
