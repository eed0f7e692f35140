/*
 * Creates ChangeDeliveryViewModel objects from four dependencies: an IO coroutine dispatcher, the
 * GetDeliveryDates and UpdateDelivery use cases, and a ViewDeliveryDateMapper. The constructor or
 * create stores one provider per dependency. get resolves all four in turn and hands them to
 * newInstance, the only place here that calls the view model constructor. Nothing is cached, so
 * every get yields a fresh view model.
 */
package com.ralnoria.presentation.orders.deliverydate;

import com.ralnoria.usecases.delivery.GetDeliveryDates;
import com.ralnoria.usecases.delivery.UpdateDelivery;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChangeDeliveryViewModel_Factory implements Factory<ChangeDeliveryViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetDeliveryDates> getDeliveryDatesProvider;

  private final Provider<UpdateDelivery> updateDeliveryProvider;

  private final Provider<ViewDeliveryDateMapper> viewDeliveryDateMapperProvider;

  public ChangeDeliveryViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetDeliveryDates> getDeliveryDatesProvider,
      Provider<UpdateDelivery> updateDeliveryProvider,
      Provider<ViewDeliveryDateMapper> viewDeliveryDateMapperProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getDeliveryDatesProvider = getDeliveryDatesProvider;
    this.updateDeliveryProvider = updateDeliveryProvider;
    this.viewDeliveryDateMapperProvider = viewDeliveryDateMapperProvider;
  }

  @Override
  public ChangeDeliveryViewModel get() {
    // The argument order must match newInstance. The four parameters all have distinct types, so a
    // swap fails to compile rather than routing a value to the wrong slot.
    return newInstance(ioDispatcherProvider.get(), getDeliveryDatesProvider.get(), updateDeliveryProvider.get(), viewDeliveryDateMapperProvider.get());
  }

  public static ChangeDeliveryViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetDeliveryDates> getDeliveryDatesProvider,
      Provider<UpdateDelivery> updateDeliveryProvider,
      Provider<ViewDeliveryDateMapper> viewDeliveryDateMapperProvider) {
    return new ChangeDeliveryViewModel_Factory(ioDispatcherProvider, getDeliveryDatesProvider, updateDeliveryProvider, viewDeliveryDateMapperProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without any Provider; get is a
   * thin wrapper around this.
   */
  public static ChangeDeliveryViewModel newInstance(CoroutineDispatcher ioDispatcher,
      GetDeliveryDates getDeliveryDates, UpdateDelivery updateDelivery,
      ViewDeliveryDateMapper viewDeliveryDateMapper) {
    return new ChangeDeliveryViewModel(ioDispatcher, getDeliveryDates, updateDelivery, viewDeliveryDateMapper);
  }
}
