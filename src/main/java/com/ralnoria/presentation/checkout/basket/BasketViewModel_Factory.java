/*
 * Builds BasketViewModel instances from thirteen dependency providers. These cover login and
 * guest-user checks, order mapping, terms and newsletter display settings, purchase validation, an
 * I/O dispatcher, tracking, basket clearing, a multi-order discount, a checkout feature flag and
 * price formatting. The constructor or create stores the providers unresolved. get asks each
 * provider for a value in declaration order and passes the results positionally to newInstance,
 * which invokes the view model constructor. Each get therefore produces a new BasketViewModel,
 * which shares inner objects with earlier ones only when a provider returns the same object.
 */
package com.ralnoria.presentation.checkout.basket;

import com.ralnoria.basket.usecase.ClearBasket;
import com.ralnoria.basket.usecase.HasGuestUser;
import com.ralnoria.basket.usecase.ValidatePurchase;
import com.ralnoria.preferences.usecase.GetShowCheckoutNewsletter;
import com.ralnoria.preferences.usecase.GetShowCheckoutTerms;
import com.ralnoria.presentation.checkout.basket.model.mapper.ViewCheckoutOrderMapper;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.tracking.usecase.TrackScreen;
import com.ralnoria.usecases.auth.IsUserLoggedIn;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetCheckoutIterationFeatureFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  /**
   * Providers are kept instead of values, deferring creation of each dependency until get. The
   * field order matches the argument order given to BasketViewModel, from IsUserLoggedIn first to
   * PriceFormatter thirteenth.
   */
  private final Provider<IsUserLoggedIn> isUserLoggedInProvider;

  private final Provider<HasGuestUser> hasGuestUserProvider;

  private final Provider<ViewCheckoutOrderMapper> viewCheckoutOrderMapperProvider;

  private final Provider<GetShowCheckoutTerms> getShowCheckoutTermsProvider;

  private final Provider<GetShowCheckoutNewsletter> getShowCheckoutNewsletterProvider;

  /**
   * The checkout view model factory also requests ValidatePurchase. The two view models share an
   * instance only if their providers return the same one.
   */
  private final Provider<ValidatePurchase> validatePurchaseProvider;

  /**
   * The view model receives whatever dispatcher the graph supplies for the CoroutineDispatcher
   * type.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<TrackScreen> trackScreenProvider;

  private final Provider<ClearBasket> clearBasketProvider;

  private final Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider;

  private final Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Only assigns references and validates nothing. A null provider first fails as a
   * NullPointerException inside get.
   */
  public BasketViewModel_Factory(Provider<IsUserLoggedIn> isUserLoggedInProvider,
      Provider<HasGuestUser> hasGuestUserProvider,
      Provider<ViewCheckoutOrderMapper> viewCheckoutOrderMapperProvider,
      Provider<GetShowCheckoutTerms> getShowCheckoutTermsProvider,
      Provider<GetShowCheckoutNewsletter> getShowCheckoutNewsletterProvider,
      Provider<ValidatePurchase> validatePurchaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<TrackEvent> trackEventProvider,
      Provider<TrackScreen> trackScreenProvider, Provider<ClearBasket> clearBasketProvider,
      Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider,
      Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.isUserLoggedInProvider = isUserLoggedInProvider;
    this.hasGuestUserProvider = hasGuestUserProvider;
    this.viewCheckoutOrderMapperProvider = viewCheckoutOrderMapperProvider;
    this.getShowCheckoutTermsProvider = getShowCheckoutTermsProvider;
    this.getShowCheckoutNewsletterProvider = getShowCheckoutNewsletterProvider;
    this.validatePurchaseProvider = validatePurchaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.trackEventProvider = trackEventProvider;
    this.trackScreenProvider = trackScreenProvider;
    this.clearBasketProvider = clearBasketProvider;
    this.getMultiOrderDiscountProvider = getMultiOrderDiscountProvider;
    this.getCheckoutIterationFeatureFlagUseCaseProvider = getCheckoutIterationFeatureFlagUseCaseProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public BasketViewModel get() {
    // Java evaluates the arguments left to right. If a provider throws, the providers listed after
    // it are not queried and no view model is created. For example, a failure in
    // validatePurchaseProvider, the sixth, leaves the last seven providers untouched.
    return newInstance(isUserLoggedInProvider.get(), hasGuestUserProvider.get(), viewCheckoutOrderMapperProvider.get(), getShowCheckoutTermsProvider.get(), getShowCheckoutNewsletterProvider.get(), validatePurchaseProvider.get(), ioDispatcherProvider.get(), trackEventProvider.get(), trackScreenProvider.get(), clearBasketProvider.get(), getMultiOrderDiscountProvider.get(), getCheckoutIterationFeatureFlagUseCaseProvider.get(), priceFormatterProvider.get());
  }

  /**
   * Takes the same parameter order as the constructor. It returns a new factory on every call,
   * with no caching.
   */
  public static BasketViewModel_Factory create(Provider<IsUserLoggedIn> isUserLoggedInProvider,
      Provider<HasGuestUser> hasGuestUserProvider,
      Provider<ViewCheckoutOrderMapper> viewCheckoutOrderMapperProvider,
      Provider<GetShowCheckoutTerms> getShowCheckoutTermsProvider,
      Provider<GetShowCheckoutNewsletter> getShowCheckoutNewsletterProvider,
      Provider<ValidatePurchase> validatePurchaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<TrackEvent> trackEventProvider,
      Provider<TrackScreen> trackScreenProvider, Provider<ClearBasket> clearBasketProvider,
      Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider,
      Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new BasketViewModel_Factory(isUserLoggedInProvider, hasGuestUserProvider, viewCheckoutOrderMapperProvider, getShowCheckoutTermsProvider, getShowCheckoutNewsletterProvider, validatePurchaseProvider, ioDispatcherProvider, trackEventProvider, trackScreenProvider, clearBasketProvider, getMultiOrderDiscountProvider, getCheckoutIterationFeatureFlagUseCaseProvider, priceFormatterProvider);
  }

  /**
   * Constructs the view model from values the caller already holds, without providers. get funnels
   * through here, so any change to BasketViewModel's constructor arguments must be reflected in
   * this one call.
   */
  public static BasketViewModel newInstance(IsUserLoggedIn isUserLoggedIn,
      HasGuestUser hasGuestUser, ViewCheckoutOrderMapper viewCheckoutOrderMapper,
      GetShowCheckoutTerms getShowCheckoutTerms,
      GetShowCheckoutNewsletter getShowCheckoutNewsletter, ValidatePurchase validatePurchase,
      CoroutineDispatcher ioDispatcher, TrackEvent trackEvent, TrackScreen trackScreen,
      ClearBasket clearBasket, GetMultiOrderDiscount getMultiOrderDiscount,
      GetCheckoutIterationFeatureFlag getCheckoutIterationFeatureFlagUseCase,
      PriceFormatter priceFormatter) {
    return new BasketViewModel(isUserLoggedIn, hasGuestUser, viewCheckoutOrderMapper, getShowCheckoutTerms, getShowCheckoutNewsletter, validatePurchase, ioDispatcher, trackEvent, trackScreen, clearBasket, getMultiOrderDiscount, getCheckoutIterationFeatureFlagUseCase, priceFormatter);
  }
}
