/*
 * Builds HomePaymentViewModel instances for the Dagger graph from four providers: an IO coroutine
 * dispatcher, event and screen tracking use cases, and a payment method mapper. The graph calls
 * create once with the providers, then calls get whenever a view model is needed. Each get asks
 * every provider for a value in constructor order and passes the values to newInstance, which is
 * the only place that calls the constructor.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.home;

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewPaymentMethodMapper;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.tracking.usecase.TrackScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePaymentViewModel_Factory implements Factory<HomePaymentViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<TrackScreen> trackScreenProvider;

  private final Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider;

  public HomePaymentViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrackEvent> trackEventProvider, Provider<TrackScreen> trackScreenProvider,
      Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.trackEventProvider = trackEventProvider;
    this.trackScreenProvider = trackScreenProvider;
    this.viewPaymentMethodMapperProvider = viewPaymentMethodMapperProvider;
  }

  @Override
  public HomePaymentViewModel get() {
    // Providers are read at call time rather than in the constructor, so every get builds a new
    // view model and the providers decide any scoping of the dependencies.
    return newInstance(ioDispatcherProvider.get(), trackEventProvider.get(), trackScreenProvider.get(), viewPaymentMethodMapperProvider.get());
  }

  public static HomePaymentViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrackEvent> trackEventProvider, Provider<TrackScreen> trackScreenProvider,
      Provider<ViewPaymentMethodMapper> viewPaymentMethodMapperProvider) {
    return new HomePaymentViewModel_Factory(ioDispatcherProvider, trackEventProvider, trackScreenProvider, viewPaymentMethodMapperProvider);
  }

  // Static, so a view model can be built from dependencies already at hand without providers; its
  // positional parameters must stay in step with the constructor.
  public static HomePaymentViewModel newInstance(CoroutineDispatcher ioDispatcher,
      TrackEvent trackEvent, TrackScreen trackScreen, ViewPaymentMethodMapper viewPaymentMethodMapper) {
    return new HomePaymentViewModel(ioDispatcher, trackEvent, trackScreen, viewPaymentMethodMapper);
  }
}
