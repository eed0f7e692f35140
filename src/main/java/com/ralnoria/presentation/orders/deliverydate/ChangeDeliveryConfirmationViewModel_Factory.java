/*
 * Builds ChangeDeliveryConfirmationViewModel instances for the Dagger graph. The two providers
 * passed to the constructor or to create are stored, and each get call pulls one value from each
 * and passes them to newInstance, which calls the view model constructor directly. Nothing is
 * cached here, so every get returns a new view model.
 */
package com.ralnoria.presentation.orders.deliverydate;

import com.ralnoria.usecases.delivery.UpdateDelivery;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChangeDeliveryConfirmationViewModel_Factory implements Factory<ChangeDeliveryConfirmationViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UpdateDelivery> updateDeliveryProvider;

  public ChangeDeliveryConfirmationViewModel_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UpdateDelivery> updateDeliveryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.updateDeliveryProvider = updateDeliveryProvider;
  }

  @Override
  public ChangeDeliveryConfirmationViewModel get() {
    // Providers are read in newInstance's parameter order: the dispatcher first, then
    // UpdateDelivery.
    return newInstance(ioDispatcherProvider.get(), updateDeliveryProvider.get());
  }

  public static ChangeDeliveryConfirmationViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UpdateDelivery> updateDeliveryProvider) {
    return new ChangeDeliveryConfirmationViewModel_Factory(ioDispatcherProvider, updateDeliveryProvider);
  }

  public static ChangeDeliveryConfirmationViewModel newInstance(CoroutineDispatcher ioDispatcher,
      UpdateDelivery updateDelivery) {
    return new ChangeDeliveryConfirmationViewModel(ioDispatcher, updateDelivery);
  }
}
