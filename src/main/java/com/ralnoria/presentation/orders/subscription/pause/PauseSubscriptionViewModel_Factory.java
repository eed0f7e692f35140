/*
 * Builds PauseSubscriptionViewModel instances for Dagger. The factory holds one Provider per
 * constructor argument. Each get() call pulls a value from every provider and passes them, in
 * constructor order, to newInstance. create() is the static entry point a component uses to supply
 * the providers.
 */
package com.ralnoria.presentation.orders.subscription.pause;

import com.ralnoria.usecases.orders.subscriptions.PauseSubscription;
import com.ralnoria.usecases.reason.GetSubPauseReasons;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PauseSubscriptionViewModel_Factory implements Factory<PauseSubscriptionViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetSubPauseReasons> getSubPauseReasonsProvider;

  private final Provider<PauseSubscription> pauseSubscriptionProvider;

  public PauseSubscriptionViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetSubPauseReasons> getSubPauseReasonsProvider,
      Provider<PauseSubscription> pauseSubscriptionProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getSubPauseReasonsProvider = getSubPauseReasonsProvider;
    this.pauseSubscriptionProvider = pauseSubscriptionProvider;
  }

  @Override
  public PauseSubscriptionViewModel get() {
    // Providers are resolved here rather than in the constructor, so each view model gets the
    // values current at request time; argument order must match the view model constructor.
    return newInstance(ioDispatcherProvider.get(), getSubPauseReasonsProvider.get(), pauseSubscriptionProvider.get());
  }

  public static PauseSubscriptionViewModel_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetSubPauseReasons> getSubPauseReasonsProvider,
      Provider<PauseSubscription> pauseSubscriptionProvider) {
    return new PauseSubscriptionViewModel_Factory(ioDispatcherProvider, getSubPauseReasonsProvider, pauseSubscriptionProvider);
  }

  /**
   * Builds the view model from already-resolved values, so callers can skip the providers.
   */
  public static PauseSubscriptionViewModel newInstance(CoroutineDispatcher ioDispatcher,
      GetSubPauseReasons getSubPauseReasons, PauseSubscription pauseSubscription) {
    return new PauseSubscriptionViewModel(ioDispatcher, getSubPauseReasons, pauseSubscription);
  }
}
