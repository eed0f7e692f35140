/*
 * Builds CheckoutViewModel instances from eighteen dependency providers. These cover purchase,
 * loyalty, saved and available payment methods, payment results, Stripe intents and account,
 * mappers, a dispatcher, contact email, payment library key, tracking and user lookups. The
 * constructor or the static create stores the providers without resolving them. get pulls one
 * value from each provider in declaration order and passes the values positionally to newInstance,
 * which calls the view model constructor. Since every get re-queries all providers, each call
 * yields a new view model, and it shares inner objects with earlier ones only when a provider
 * returns the same object.
 */
package com.ralnoria.presentation.checkout;

import com.ralnoria.auth.usecase.GetUser;
import com.ralnoria.basket.usecase.AwaitPaymentResult;
import com.ralnoria.basket.usecase.GetPurchase;
import com.ralnoria.basket.usecase.PayPurchase;
import com.ralnoria.basket.usecase.ValidatePurchase;
import com.ralnoria.loyalty.usecase.GetLoyaltyPoints;
import com.ralnoria.payment_method.usecase.CreateStripePaymentIntent;
import com.ralnoria.payment_method.usecase.FinalizeStripePaymentIntent;
import com.ralnoria.payment_method.usecase.GetCurrentStripeAccountId;
import com.ralnoria.payment_method.usecase.GetSavedPaymentMethods;
import com.ralnoria.preferences.usecase.GetContactEmail;
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewPaymentMethodMapper;
import com.ralnoria.presentation.checkout.model.mapper.ViewCheckoutPurchaseMapper;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.tracking.usecase.TrackScreen;
import com.ralnoria.usecases.environment.GetPaymentLibraryKey;
import com.ralnoria.usecases.payment.GetAvailablePaymentMethods;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  /**
   * Providers are kept instead of values, so nothing is created or looked up until get runs. The
   * field order mirrors the argument order given to CheckoutViewModel, from GetPurchase first to
   * GetUser eighteenth.
   */
  private final Provider<GetPurchase> getPurchaseProvider;

  private final Provider<GetLoyaltyPoints> getLoyaltyPointsProvider;

  private final Provider<GetSavedPaymentMethods> getSavedPaymentMethodsUseCaseProvider;

  private final Provider<GetAvailablePaymentMethods> getAvailablePaymentMethodsProvider;

  private final Provider<AwaitPaymentResult> awaitPaymentResultProvider;

  /**
   * ValidatePurchase, TrackEvent and TrackScreen are also requested by the basket view model
   * factory. Each factory queries its own provider, so the two view models share those objects
   * only if the providers hand back the same ones.
   */
  private final Provider<ValidatePurchase> validatePurchaseProvider;

  private final Provider<PayPurchase> payPurchaseProvider;

  /**
   * Creating and finalizing a Stripe payment intent arrive as two separate dependencies. They sit
   * eighth and ninth in the argument list passed on to the view model.
   */
  private final Provider<CreateStripePaymentIntent> createStripePaymentIntentProvider;

  private final Provider<FinalizeStripePaymentIntent> finalizeStripePaymentIntentProvider;

  private final Provider<ViewCheckoutPurchaseMapper> viewCheckoutPurchaseMapperProvider;

  private final Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider;

  /**
   * The view model receives whatever dispatcher the graph supplies for this type. It is the only
   * dependency typed by a general library class rather than a project class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetContactEmail> getContactEmailUseCaseProvider;

  private final Provider<GetPaymentLibraryKey> getPaymentLibraryKeyProvider;

  private final Provider<GetCurrentStripeAccountId> getCurrentStripeAccountIdProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<TrackScreen> trackScreenProvider;

  private final Provider<GetUser> getUserProvider;

  /**
   * Only assigns references and checks nothing. A null provider first shows up as a
   * NullPointerException when get dereferences it.
   */
  public CheckoutViewModel_Factory(Provider<GetPurchase> getPurchaseProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider,
      Provider<GetSavedPaymentMethods> getSavedPaymentMethodsUseCaseProvider,
      Provider<GetAvailablePaymentMethods> getAvailablePaymentMethodsProvider,
      Provider<AwaitPaymentResult> awaitPaymentResultProvider,
      Provider<ValidatePurchase> validatePurchaseProvider, Provider<PayPurchase> payPurchaseProvider,
      Provider<CreateStripePaymentIntent> createStripePaymentIntentProvider,
      Provider<FinalizeStripePaymentIntent> finalizeStripePaymentIntentProvider,
      Provider<ViewCheckoutPurchaseMapper> viewCheckoutPurchaseMapperProvider,
      Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetContactEmail> getContactEmailUseCaseProvider,
      Provider<GetPaymentLibraryKey> getPaymentLibraryKeyProvider,
      Provider<GetCurrentStripeAccountId> getCurrentStripeAccountIdProvider,
      Provider<TrackEvent> trackEventProvider, Provider<TrackScreen> trackScreenProvider,
      Provider<GetUser> getUserProvider) {
    this.getPurchaseProvider = getPurchaseProvider;
    this.getLoyaltyPointsProvider = getLoyaltyPointsProvider;
    this.getSavedPaymentMethodsUseCaseProvider = getSavedPaymentMethodsUseCaseProvider;
    this.getAvailablePaymentMethodsProvider = getAvailablePaymentMethodsProvider;
    this.awaitPaymentResultProvider = awaitPaymentResultProvider;
    this.validatePurchaseProvider = validatePurchaseProvider;
    this.payPurchaseProvider = payPurchaseProvider;
    this.createStripePaymentIntentProvider = createStripePaymentIntentProvider;
    this.finalizeStripePaymentIntentProvider = finalizeStripePaymentIntentProvider;
    this.viewCheckoutPurchaseMapperProvider = viewCheckoutPurchaseMapperProvider;
    this.viewPaymentMethodMapperProvider = viewPaymentMethodMapperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getContactEmailUseCaseProvider = getContactEmailUseCaseProvider;
    this.getPaymentLibraryKeyProvider = getPaymentLibraryKeyProvider;
    this.getCurrentStripeAccountIdProvider = getCurrentStripeAccountIdProvider;
    this.trackEventProvider = trackEventProvider;
    this.trackScreenProvider = trackScreenProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Java evaluates the arguments left to right. If one provider throws, the providers after it
    // are never queried and no view model is built. For example, a failure in
    // validatePurchaseProvider, the sixth, leaves the remaining twelve untouched.
    return newInstance(getPurchaseProvider.get(), getLoyaltyPointsProvider.get(), getSavedPaymentMethodsUseCaseProvider.get(), getAvailablePaymentMethodsProvider.get(), awaitPaymentResultProvider.get(), validatePurchaseProvider.get(), payPurchaseProvider.get(), createStripePaymentIntentProvider.get(), finalizeStripePaymentIntentProvider.get(), viewCheckoutPurchaseMapperProvider.get(), viewPaymentMethodMapperProvider.get(), ioDispatcherProvider.get(), getContactEmailUseCaseProvider.get(), getPaymentLibraryKeyProvider.get(), getCurrentStripeAccountIdProvider.get(), trackEventProvider.get(), trackScreenProvider.get(), getUserProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor. It returns a new factory on
   * every call, with no caching.
   */
  public static CheckoutViewModel_Factory create(Provider<GetPurchase> getPurchaseProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider,
      Provider<GetSavedPaymentMethods> getSavedPaymentMethodsUseCaseProvider,
      Provider<GetAvailablePaymentMethods> getAvailablePaymentMethodsProvider,
      Provider<AwaitPaymentResult> awaitPaymentResultProvider,
      Provider<ValidatePurchase> validatePurchaseProvider, Provider<PayPurchase> payPurchaseProvider,
      Provider<CreateStripePaymentIntent> createStripePaymentIntentProvider,
      Provider<FinalizeStripePaymentIntent> finalizeStripePaymentIntentProvider,
      Provider<ViewCheckoutPurchaseMapper> viewCheckoutPurchaseMapperProvider,
      Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetContactEmail> getContactEmailUseCaseProvider,
      Provider<GetPaymentLibraryKey> getPaymentLibraryKeyProvider,
      Provider<GetCurrentStripeAccountId> getCurrentStripeAccountIdProvider,
      Provider<TrackEvent> trackEventProvider, Provider<TrackScreen> trackScreenProvider,
      Provider<GetUser> getUserProvider) {
    return new CheckoutViewModel_Factory(getPurchaseProvider, getLoyaltyPointsProvider, getSavedPaymentMethodsUseCaseProvider, getAvailablePaymentMethodsProvider, awaitPaymentResultProvider, validatePurchaseProvider, payPurchaseProvider, createStripePaymentIntentProvider, finalizeStripePaymentIntentProvider, viewCheckoutPurchaseMapperProvider, viewPaymentMethodMapperProvider, ioDispatcherProvider, getContactEmailUseCaseProvider, getPaymentLibraryKeyProvider, getCurrentStripeAccountIdProvider, trackEventProvider, trackScreenProvider, getUserProvider);
  }

  /**
   * Constructs the view model straight from values the caller already holds, bypassing providers.
   * get funnels through here, so any change to CheckoutViewModel's constructor arguments must be
   * mirrored in this one call.
   */
  public static CheckoutViewModel newInstance(GetPurchase getPurchase,
      GetLoyaltyPoints getLoyaltyPoints, GetSavedPaymentMethods getSavedPaymentMethodsUseCase,
      GetAvailablePaymentMethods getAvailablePaymentMethods, AwaitPaymentResult awaitPaymentResult,
      ValidatePurchase validatePurchase, PayPurchase payPurchase,
      CreateStripePaymentIntent createStripePaymentIntent,
      FinalizeStripePaymentIntent finalizeStripePaymentIntent,
      ViewCheckoutPurchaseMapper viewCheckoutPurchaseMapper,
      ViewPaymentMethodMapper viewPaymentMethodMapper, CoroutineDispatcher ioDispatcher,
      GetContactEmail getContactEmailUseCase, GetPaymentLibraryKey getPaymentLibraryKey,
      GetCurrentStripeAccountId getCurrentStripeAccountId, TrackEvent trackEvent,
      TrackScreen trackScreen, GetUser getUser) {
    return new CheckoutViewModel(getPurchase, getLoyaltyPoints, getSavedPaymentMethodsUseCase, getAvailablePaymentMethods, awaitPaymentResult, validatePurchase, payPurchase, createStripePaymentIntent, finalizeStripePaymentIntent, viewCheckoutPurchaseMapper, viewPaymentMethodMapper, ioDispatcher, getContactEmailUseCase, getPaymentLibraryKey, getCurrentStripeAccountId, trackEvent, trackScreen, getUser);
  }
}
