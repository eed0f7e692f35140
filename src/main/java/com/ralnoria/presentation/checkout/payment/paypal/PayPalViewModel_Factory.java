/*
 * Constructs PayPalViewModel instances for Dagger and Hilt from five dependencies: the
 * BraintreeClientHolder, the AddPayPal and PayPurchase use cases, and two coroutine dispatchers.
 * Providers are stored at construction. get() resolves each one and forwards the values through
 * newInstance to the view model constructor.
 */
package com.ralnoria.presentation.checkout.payment.paypal;

import com.ralnoria.basket.usecase.PayPurchase;
import com.ralnoria.payment_method.usecase.AddPayPal;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PayPalViewModel_Factory implements Factory<PayPalViewModel> {
  private final Provider<BraintreeClientHolder> braintreeClientHolderProvider;

  private final Provider<AddPayPal> addPayPalProvider;

  /**
   * Both dispatchers share the type CoroutineDispatcher, so the two providers are told apart only
   * by position. Swapping them in create or the constructor still compiles, but work then runs on
   * the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<PayPurchase> payPurchaseProvider;

  public PayPalViewModel_Factory(Provider<BraintreeClientHolder> braintreeClientHolderProvider,
      Provider<AddPayPal> addPayPalProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<PayPurchase> payPurchaseProvider) {
    this.braintreeClientHolderProvider = braintreeClientHolderProvider;
    this.addPayPalProvider = addPayPalProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.payPurchaseProvider = payPurchaseProvider;
  }

  @Override
  public PayPalViewModel get() {
    // Arguments follow newInstance's order exactly: holder, AddPayPal, IO dispatcher, main
    // dispatcher, PayPurchase. Each call builds a new view model.
    return newInstance(braintreeClientHolderProvider.get(), addPayPalProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), payPurchaseProvider.get());
  }

  public static PayPalViewModel_Factory create(
      Provider<BraintreeClientHolder> braintreeClientHolderProvider,
      Provider<AddPayPal> addPayPalProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<PayPurchase> payPurchaseProvider) {
    return new PayPalViewModel_Factory(braintreeClientHolderProvider, addPayPalProvider, ioDispatcherProvider, mainDispatcherProvider, payPurchaseProvider);
  }

  public static PayPalViewModel newInstance(BraintreeClientHolder braintreeClientHolder,
      AddPayPal addPayPal, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      PayPurchase payPurchase) {
    return new PayPalViewModel(braintreeClientHolder, addPayPal, ioDispatcher, mainDispatcher, payPurchase);
  }
}
