/*
 * Builds SignUpViewModel instances for Dagger from seventeen providers. The constructor only
 * stores the providers. Each get call pulls one value from every provider and passes them to
 * newInstance, which calls the view model constructor. create is a static shortcut for the
 * constructor, and newInstance builds a view model from values already in hand. Unlike the sign-in
 * factory, dataManager and basket come before ioDispatcher here, so the order must follow this
 * view model's own constructor rather than the other factory.
 */
package com.ralnoria.presentation.auth.signup;

import com.ralnoria.basket.usecase.CancelPurchase;
import com.ralnoria.basket.usecase.UpdatePendingPurchase;
import com.ralnoria.model.Basket;
import com.ralnoria.model.DataManager;
import com.ralnoria.preferences.usecase.GetOptInEmailPreference;
import com.ralnoria.preferences.usecase.UpdatePushPreference;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.usecases.auth.GetEmailRegistration;
import com.ralnoria.usecases.auth.RegisterEmail;
import com.ralnoria.usecases.auth.Signup;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetHideGuestCheckoutFeatureFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<UpdatePendingPurchase> updatePendingPurchaseProvider;

  private final Provider<FeatureDescription> featureDescriptionProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Basket> basketProvider;

  // Carries the dispatcher that reaches the view model as its ioDispatcher argument. The provider
  // type has no qualifier here, so the binding alone decides which dispatcher arrives.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetEmailRegistration> getEmailRegistrationProvider;

  private final Provider<Signup> signupProvider;

  private final Provider<RegisterEmail> registerEmailProvider;

  private final Provider<UpdatePushPreference> updatePushPreferenceProvider;

  private final Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider;

  // Supplies the guest-checkout flag use case. Nothing in this class reads the flag; the object is
  // only passed on to the view model.
  private final Provider<GetHideGuestCheckoutFeatureFlag> getHideGuestCheckoutFeatureFlagProvider;

  // Supplies the email opt-in preference use case. It is passed along unread, like every other
  // dependency in this factory.
  private final Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider;

  private final Provider<CancelPurchase> cancelPurchaseProvider;

  private final Provider<TrackEvent> trackEventProvider;

  // Stores the providers without calling them. Nothing is resolved until get runs, so a provider
  // that throws only fails at that point.
  public SignUpViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<DataManager> dataManagerProvider, Provider<Basket> basketProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetEmailRegistration> getEmailRegistrationProvider,
      Provider<Signup> signupProvider, Provider<RegisterEmail> registerEmailProvider,
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<GetHideGuestCheckoutFeatureFlag> getHideGuestCheckoutFeatureFlagProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider,
      Provider<CancelPurchase> cancelPurchaseProvider, Provider<TrackEvent> trackEventProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.updatePendingPurchaseProvider = updatePendingPurchaseProvider;
    this.featureDescriptionProvider = featureDescriptionProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.basketProvider = basketProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getEmailRegistrationProvider = getEmailRegistrationProvider;
    this.signupProvider = signupProvider;
    this.registerEmailProvider = registerEmailProvider;
    this.updatePushPreferenceProvider = updatePushPreferenceProvider;
    this.trackRemoteConfigurationEventProvider = trackRemoteConfigurationEventProvider;
    this.getHideGuestCheckoutFeatureFlagProvider = getHideGuestCheckoutFeatureFlagProvider;
    this.getOptInEmailPreferenceProvider = getOptInEmailPreferenceProvider;
    this.isNewCheckoutEnabledProvider = isNewCheckoutEnabledProvider;
    this.cancelPurchaseProvider = cancelPurchaseProvider;
    this.trackEventProvider = trackEventProvider;
  }

  // Resolves every dependency on each call and always returns a new view model. Whether two view
  // models share a dependency depends on how that provider is bound, not on this class.
  @Override
  public SignUpViewModel get() {
    // The provider calls run left to right, following Java's argument evaluation order. If, for
    // example, signupProvider throws, the eight providers after it are never called and no view
    // model is built.
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), updatePendingPurchaseProvider.get(), featureDescriptionProvider.get(), dataManagerProvider.get(), basketProvider.get(), ioDispatcherProvider.get(), getEmailRegistrationProvider.get(), signupProvider.get(), registerEmailProvider.get(), updatePushPreferenceProvider.get(), trackRemoteConfigurationEventProvider.get(), getHideGuestCheckoutFeatureFlagProvider.get(), getOptInEmailPreferenceProvider.get(), isNewCheckoutEnabledProvider.get(), cancelPurchaseProvider.get(), trackEventProvider.get());
  }

  // Does the same as the constructor and takes the providers in the same order. It gives callers a
  // static entry point that returns the concrete factory type.
  public static SignUpViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<DataManager> dataManagerProvider, Provider<Basket> basketProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetEmailRegistration> getEmailRegistrationProvider,
      Provider<Signup> signupProvider, Provider<RegisterEmail> registerEmailProvider,
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<GetHideGuestCheckoutFeatureFlag> getHideGuestCheckoutFeatureFlagProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider,
      Provider<CancelPurchase> cancelPurchaseProvider, Provider<TrackEvent> trackEventProvider) {
    return new SignUpViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, updatePendingPurchaseProvider, featureDescriptionProvider, dataManagerProvider, basketProvider, ioDispatcherProvider, getEmailRegistrationProvider, signupProvider, registerEmailProvider, updatePushPreferenceProvider, trackRemoteConfigurationEventProvider, getHideGuestCheckoutFeatureFlagProvider, getOptInEmailPreferenceProvider, isNewCheckoutEnabledProvider, cancelPurchaseProvider, trackEventProvider);
  }

  // Skips the providers and builds the view model from values the caller already has. It adds no
  // checks, so any null argument goes straight to the view model constructor.
  public static SignUpViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, UpdatePendingPurchase updatePendingPurchase,
      FeatureDescription featureDescription, DataManager dataManager, Basket basket,
      CoroutineDispatcher ioDispatcher, GetEmailRegistration getEmailRegistration, Signup signup,
      RegisterEmail registerEmail, UpdatePushPreference updatePushPreference,
      TrackRemoteConfigurationEvent trackRemoteConfigurationEvent,
      GetHideGuestCheckoutFeatureFlag getHideGuestCheckoutFeatureFlag,
      GetOptInEmailPreference getOptInEmailPreference,
      IsNewCheckoutEnabled isNewCheckoutEnabled, CancelPurchase cancelPurchase,
      TrackEvent trackEvent) {
    // The arguments follow the parameter order above one for one. Every parameter type differs, so
    // a swapped pair fails to compile instead of passing the wrong object.
    return new SignUpViewModel(heapTracker, heapStateHelper, updatePendingPurchase, featureDescription, dataManager, basket, ioDispatcher, getEmailRegistration, signup, registerEmail, updatePushPreference, trackRemoteConfigurationEvent, getHideGuestCheckoutFeatureFlag, getOptInEmailPreference, isNewCheckoutEnabled, cancelPurchase, trackEvent);
  }
}
