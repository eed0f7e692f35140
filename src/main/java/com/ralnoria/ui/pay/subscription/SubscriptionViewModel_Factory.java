/*
 * Builds SubscriptionViewModel instances for Dagger and Hilt. It holds one Provider per
 * constructor dependency. Each get() call pulls a value from every provider and passes them, in
 * the constructor's order, to newInstance. create is the static entry point that wires the
 * providers, and newInstance lets a caller build the view model directly from ready values.
 * Nothing is cached here, so every get() yields a new view model.
 */
package com.ralnoria.ui.pay.subscription;

import com.ralnoria.domain.usecase.GetLastOrderAsSubscriptionUseCase;
import com.ralnoria.domain.usecase.SubmitSubscriptionParametersForLastOrderUseCase;
import com.ralnoria.model.Basket;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  /**
   * Each provider is stored as given. Whether it hands back a new or a shared object depends on
   * that dependency's own binding, not on this class.
   */
  private final Provider<SubmitSubscriptionParametersForLastOrderUseCase> submitSubscriptionParametersForLastOrderProvider;

  private final Provider<GetLastOrderAsSubscriptionUseCase> getLastOrderAsSubscriptionProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SubscriptionViewModel_Factory(
      Provider<SubmitSubscriptionParametersForLastOrderUseCase> submitSubscriptionParametersForLastOrderProvider,
      Provider<GetLastOrderAsSubscriptionUseCase> getLastOrderAsSubscriptionProvider,
      Provider<Basket> basketProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.submitSubscriptionParametersForLastOrderProvider = submitSubscriptionParametersForLastOrderProvider;
    this.getLastOrderAsSubscriptionProvider = getLastOrderAsSubscriptionProvider;
    this.basketProvider = basketProvider;
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Providers are queried on every call, so two calls give two distinct view models that may still
   * share scoped dependencies such as the dispatcher.
   */
  @Override
  public SubscriptionViewModel get() {
    return newInstance(submitSubscriptionParametersForLastOrderProvider.get(), getLastOrderAsSubscriptionProvider.get(), basketProvider.get(), isNewCheckoutEnabledUseCaseProvider.get(), priceFormatterProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Equivalent to the constructor. It exists so wiring code can obtain the factory through a
   * static method.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<SubmitSubscriptionParametersForLastOrderUseCase> submitSubscriptionParametersForLastOrderProvider,
      Provider<GetLastOrderAsSubscriptionUseCase> getLastOrderAsSubscriptionProvider,
      Provider<Basket> basketProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SubscriptionViewModel_Factory(submitSubscriptionParametersForLastOrderProvider, getLastOrderAsSubscriptionProvider, basketProvider, isNewCheckoutEnabledUseCaseProvider, priceFormatterProvider, ioDispatcherProvider);
  }

  /**
   * Arguments are forwarded positionally, so this order must match SubscriptionViewModel's
   * constructor exactly: submit use case, last-order use case, basket, checkout flag, price
   * formatter, then IO dispatcher.
   */
  public static SubscriptionViewModel newInstance(
      SubmitSubscriptionParametersForLastOrderUseCase submitSubscriptionParametersForLastOrder,
      GetLastOrderAsSubscriptionUseCase getLastOrderAsSubscription, Basket basket,
      IsNewCheckoutEnabled isNewCheckoutEnabledUseCase, PriceFormatter priceFormatter,
      CoroutineDispatcher ioDispatcher) {
    return new SubscriptionViewModel(submitSubscriptionParametersForLastOrder, getLastOrderAsSubscription, basket, isNewCheckoutEnabledUseCase, priceFormatter, ioDispatcher);
  }
}
