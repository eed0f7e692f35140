/*
 * Builds a CombineDiscountsViewModel from an event tracker and an IO coroutine dispatcher. Both
 * are held as providers, resolved only when get is called, and then passed through newInstance.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts;

import com.ralnoria.tracking.usecase.TrackEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CombineDiscountsViewModel_Factory implements Factory<CombineDiscountsViewModel> {
  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CombineDiscountsViewModel_Factory(Provider<TrackEvent> trackEventProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.trackEventProvider = trackEventProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CombineDiscountsViewModel get() {
    // Resolves the tracker first, then the dispatcher, matching the parameter order of
    // newInstance; a fresh pair is requested on every get.
    return newInstance(trackEventProvider.get(), ioDispatcherProvider.get());
  }

  public static CombineDiscountsViewModel_Factory create(
      Provider<TrackEvent> trackEventProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CombineDiscountsViewModel_Factory(trackEventProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path with already resolved dependencies; get delegates here so both paths
   * produce the view model identically.
   */
  public static CombineDiscountsViewModel newInstance(TrackEvent trackEvent,
      CoroutineDispatcher ioDispatcher) {
    return new CombineDiscountsViewModel(trackEvent, ioDispatcher);
  }
}
