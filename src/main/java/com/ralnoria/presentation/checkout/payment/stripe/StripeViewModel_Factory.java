/*
 * Builds StripeViewModel instances for Dagger and Hilt from seven dependencies: the GetUser,
 * RetrieveBasket, IsProduction and CreatePurchaseTimer use cases, an IO dispatcher, and two
 * mappers, one for payment results and one for payment methods. The constructor captures one
 * provider per dependency. get() resolves all seven on each call and passes them through
 * newInstance to the view model constructor. create() only forwards to the constructor.
 */
package com.ralnoria.presentation.checkout.payment.stripe;

import com.ralnoria.auth.usecase.GetUser;
import com.ralnoria.basket.usecase.CreatePurchaseTimer;
import com.ralnoria.basket.usecase.RetrieveBasket;
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewPaymentMethodMapper;
import com.ralnoria.presentation.checkout.payment.common.ViewPaymentResultMapper;
import com.ralnoria.usecases.environment.IsProduction;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StripeViewModel_Factory implements Factory<StripeViewModel> {
  private final Provider<GetUser> getUserProvider;

  private final Provider<RetrieveBasket> retrieveBasketProvider;

  private final Provider<IsProduction> isProductionProvider;

  /**
   * Only an IO dispatcher is injected here, so no other CoroutineDispatcher provider can be
   * confused with it by position.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ViewPaymentResultMapper> viewPaymentResultMapperProvider;

  private final Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider;

  private final Provider<CreatePurchaseTimer> createPurchaseTimerProvider;

  /**
   * The parameters must stay in this exact order, because create and get forward them by position.
   */
  public StripeViewModel_Factory(Provider<GetUser> getUserProvider,
      Provider<RetrieveBasket> retrieveBasketProvider,
      Provider<IsProduction> isProductionProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ViewPaymentResultMapper> viewPaymentResultMapperProvider,
      Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider,
      Provider<CreatePurchaseTimer> createPurchaseTimerProvider) {
    this.getUserProvider = getUserProvider;
    this.retrieveBasketProvider = retrieveBasketProvider;
    this.isProductionProvider = isProductionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.viewPaymentResultMapperProvider = viewPaymentResultMapperProvider;
    this.viewPaymentMethodMapperProvider = viewPaymentMethodMapperProvider;
    this.createPurchaseTimerProvider = createPurchaseTimerProvider;
  }

  @Override
  public StripeViewModel get() {
    // Providers are resolved left to right, so any that build values eagerly do so in this order:
    // user, basket, production check, dispatcher, result mapper, method mapper, timer.
    return newInstance(getUserProvider.get(), retrieveBasketProvider.get(), isProductionProvider.get(), ioDispatcherProvider.get(), viewPaymentResultMapperProvider.get(), viewPaymentMethodMapperProvider.get(), createPurchaseTimerProvider.get());
  }

  public static StripeViewModel_Factory create(Provider<GetUser> getUserProvider,
      Provider<RetrieveBasket> retrieveBasketProvider,
      Provider<IsProduction> isProductionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ViewPaymentResultMapper> viewPaymentResultMapperProvider,
      Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider,
      Provider<CreatePurchaseTimer> createPurchaseTimerProvider) {
    return new StripeViewModel_Factory(getUserProvider, retrieveBasketProvider, isProductionProvider, ioDispatcherProvider, viewPaymentResultMapperProvider, viewPaymentMethodMapperProvider, createPurchaseTimerProvider);
  }

  /**
   * Static entry point that builds the view model directly from resolved dependencies. Within this
   * class, get() is its only caller.
   */
  public static StripeViewModel newInstance(GetUser getUser, RetrieveBasket retrieveBasket,
      IsProduction isProduction, CoroutineDispatcher ioDispatcher,
      ViewPaymentResultMapper viewPaymentResultMapper,
      ViewPaymentMethodMapper viewPaymentMethodMapper, CreatePurchaseTimer createPurchaseTimer) {
    return new StripeViewModel(getUser, retrieveBasket, isProduction, ioDispatcher, viewPaymentResultMapper, viewPaymentMethodMapper, createPurchaseTimer);
  }
}
