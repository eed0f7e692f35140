/*
 * Builds ResumeSubscriptionViewModel instances for Dagger from three providers: the io dispatcher,
 * the resume use case and the delivery-dates use case. Each get() call resolves every provider and
 * passes the values, in constructor order, to newInstance. create() is the static route a
 * component uses to supply the providers.
 */
package com.ralnoria.presentation.orders.subscription.resume;

import com.ralnoria.usecases.delivery.GetDeliveryDates;
import com.ralnoria.usecases.orders.subscriptions.ResumeSubscription;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ResumeSubscriptionViewModel_Factory implements Factory<ResumeSubscriptionViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ResumeSubscription> resumeSubscriptionProvider;

  private final Provider<GetDeliveryDates> getDeliveryDatesProvider;

  public ResumeSubscriptionViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResumeSubscription> resumeSubscriptionProvider,
      Provider<GetDeliveryDates> getDeliveryDatesProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resumeSubscriptionProvider = resumeSubscriptionProvider;
    this.getDeliveryDatesProvider = getDeliveryDatesProvider;
  }

  @Override
  public ResumeSubscriptionViewModel get() {
    // Resolution happens per call, so each view model built receives the values the providers
    // return at that moment; argument order must match the view model constructor.
    return newInstance(ioDispatcherProvider.get(), resumeSubscriptionProvider.get(), getDeliveryDatesProvider.get());
  }

  public static ResumeSubscriptionViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResumeSubscription> resumeSubscriptionProvider,
      Provider<GetDeliveryDates> getDeliveryDatesProvider) {
    return new ResumeSubscriptionViewModel_Factory(ioDispatcherProvider, resumeSubscriptionProvider, getDeliveryDatesProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, with no providers involved.
   */
  public static ResumeSubscriptionViewModel newInstance(CoroutineDispatcher ioDispatcher,
      ResumeSubscription resumeSubscription, GetDeliveryDates getDeliveryDates) {
    return new ResumeSubscriptionViewModel(ioDispatcher, resumeSubscription, getDeliveryDates);
  }
}
