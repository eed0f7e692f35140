/*
 * Builds SignInViewModel instances for Dagger from thirteen providers. The constructor only stores
 * the providers. Each get call pulls one value from every provider and hands them to newInstance,
 * which calls the view model constructor. create is a static shortcut for the constructor.
 * newInstance can also be called on its own when the dependencies are already in hand. Adding,
 * removing or reordering a view model constructor parameter means changing the fields, both
 * parameter lists and the calls in get and newInstance together.
 */
package com.ralnoria.presentation.auth.signin;

import com.ralnoria.api.APIClient;
import com.ralnoria.basket.usecase.CancelPurchase;
import com.ralnoria.basket.usecase.UpdatePendingPurchase;
import com.ralnoria.model.Basket;
import com.ralnoria.model.DataManager;
import com.ralnoria.preferences.usecase.UpdatePushPreference;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.Login;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<UpdatePendingPurchase> updatePendingPurchaseProvider;

  private final Provider<FeatureDescription> featureDescriptionProvider;

  // Carries the dispatcher that reaches the view model as its ioDispatcher argument. The provider
  // type has no qualifier here, so the binding alone decides which dispatcher arrives.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<APIClient> apiClientProvider;

  private final Provider<Login> loginProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UpdatePushPreference> updatePushPreferenceProvider;

  private final Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider;

  private final Provider<CancelPurchase> cancelPurchaseProvider;

  // Stores the providers without calling them. Nothing is resolved until get runs, so a provider
  // that throws only fails at that point.
  public SignInViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<APIClient> apiClientProvider,
      Provider<Login> loginProvider, Provider<Basket> basketProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider,
      Provider<CancelPurchase> cancelPurchaseProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.updatePendingPurchaseProvider = updatePendingPurchaseProvider;
    this.featureDescriptionProvider = featureDescriptionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.apiClientProvider = apiClientProvider;
    this.loginProvider = loginProvider;
    this.basketProvider = basketProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.updatePushPreferenceProvider = updatePushPreferenceProvider;
    this.trackRemoteConfigurationEventProvider = trackRemoteConfigurationEventProvider;
    this.isNewCheckoutEnabledProvider = isNewCheckoutEnabledProvider;
    this.cancelPurchaseProvider = cancelPurchaseProvider;
  }

  // Resolves every dependency on each call and always returns a new view model. Whether two view
  // models share a dependency depends on how that provider is bound, not on this class.
  @Override
  public SignInViewModel get() {
    // The provider calls run left to right, following Java's argument evaluation order. If one of
    // them throws, the later providers are not called and no view model is built.
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), updatePendingPurchaseProvider.get(), featureDescriptionProvider.get(), ioDispatcherProvider.get(), apiClientProvider.get(), loginProvider.get(), basketProvider.get(), dataManagerProvider.get(), updatePushPreferenceProvider.get(), trackRemoteConfigurationEventProvider.get(), isNewCheckoutEnabledProvider.get(), cancelPurchaseProvider.get());
  }

  // Does the same as the constructor and takes the providers in the same order. It gives callers a
  // static entry point that returns the concrete factory type.
  public static SignInViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<APIClient> apiClientProvider,
      Provider<Login> loginProvider, Provider<Basket> basketProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider,
      Provider<CancelPurchase> cancelPurchaseProvider) {
    return new SignInViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, updatePendingPurchaseProvider, featureDescriptionProvider, ioDispatcherProvider, apiClientProvider, loginProvider, basketProvider, dataManagerProvider, updatePushPreferenceProvider, trackRemoteConfigurationEventProvider, isNewCheckoutEnabledProvider, cancelPurchaseProvider);
  }

  // Skips the providers and builds the view model from values the caller already has. It adds no
  // checks, so any null argument goes straight to the view model constructor.
  public static SignInViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, UpdatePendingPurchase updatePendingPurchase,
      FeatureDescription featureDescription, CoroutineDispatcher ioDispatcher,
      APIClient apiClient, Login login, Basket basket, DataManager dataManager,
      UpdatePushPreference updatePushPreference,
      TrackRemoteConfigurationEvent trackRemoteConfigurationEvent,
      IsNewCheckoutEnabled isNewCheckoutEnabled, CancelPurchase cancelPurchase) {
    return new SignInViewModel(heapTracker, heapStateHelper, updatePendingPurchase, featureDescription, ioDispatcher, apiClient, login, basket, dataManager, updatePushPreference, trackRemoteConfigurationEvent, isNewCheckoutEnabled, cancelPurchase);
  }
}
