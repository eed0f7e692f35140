/*
 * Builds LoyaltyRewardsBirthdayViewModel instances from seven dependency providers. The providers
 * arrive once, through the constructor or create, and sit in final fields. Each get call pulls one
 * value from every provider in a fixed order and passes them to newInstance, which calls the view
 * model constructor. newInstance can also be called with ready values, skipping the providers. The
 * order must match the view model constructor, because the arguments are positional.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday;

import com.ralnoria.preferences.usecase.GetOptInEmailPreference;
import com.ralnoria.preferences.usecase.UpdateEmailPreference;
import com.ralnoria.preferences.usecase.UpdatePushPreference;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.SetBirthday;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LoyaltyRewardsBirthdayViewModel_Factory implements Factory<LoyaltyRewardsBirthdayViewModel> {
  private final Provider<SetBirthday> setBirthdayProvider;

  private final Provider<UpdatePushPreference> updatePushPreferenceProvider;

  private final Provider<UpdateEmailPreference> updateEmailPreferenceProvider;

  // Only one dispatcher is injected here, so no dispatcher pair can be swapped by position as in
  // the rewards factory.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider;

  // Only stores the providers; none of them is called until get runs.
  public LoyaltyRewardsBirthdayViewModel_Factory(Provider<SetBirthday> setBirthdayProvider,
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<UpdateEmailPreference> updateEmailPreferenceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider) {
    this.setBirthdayProvider = setBirthdayProvider;
    this.updatePushPreferenceProvider = updatePushPreferenceProvider;
    this.updateEmailPreferenceProvider = updateEmailPreferenceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.getOptInEmailPreferenceProvider = getOptInEmailPreferenceProvider;
  }

  @Override
  public LoyaltyRewardsBirthdayViewModel get() {
    // Each call invokes get on all seven providers in parameter order and returns a new view
    // model; sharing of the dependencies inside depends on each provider's scoping.
    return newInstance(setBirthdayProvider.get(), updatePushPreferenceProvider.get(), updateEmailPreferenceProvider.get(), ioDispatcherProvider.get(), heapTrackerProvider.get(), heapStateHelperProvider.get(), getOptInEmailPreferenceProvider.get());
  }

  // Static counterpart to the constructor; it does no caching, so each call returns a distinct
  // factory.
  public static LoyaltyRewardsBirthdayViewModel_Factory create(
      Provider<SetBirthday> setBirthdayProvider,
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<UpdateEmailPreference> updateEmailPreferenceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider) {
    return new LoyaltyRewardsBirthdayViewModel_Factory(setBirthdayProvider, updatePushPreferenceProvider, updateEmailPreferenceProvider, ioDispatcherProvider, heapTrackerProvider, heapStateHelperProvider, getOptInEmailPreferenceProvider);
  }

  // Forwards already resolved dependencies unchanged, in the same order, to the
  // LoyaltyRewardsBirthdayViewModel constructor; null handling is left to that constructor.
  public static LoyaltyRewardsBirthdayViewModel newInstance(SetBirthday setBirthday,
      UpdatePushPreference updatePushPreference, UpdateEmailPreference updateEmailPreference,
      CoroutineDispatcher ioDispatcher, HeapTracker heapTracker, HeapStateHelper heapStateHelper,
      GetOptInEmailPreference getOptInEmailPreference) {
    return new LoyaltyRewardsBirthdayViewModel(setBirthday, updatePushPreference, updateEmailPreference, ioDispatcher, heapTracker, heapStateHelper, getOptInEmailPreference);
  }
}
