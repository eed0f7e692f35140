/*
 * Builds AddressViewModel instances for Dagger from three dependencies. Providers are stored at
 * construction, and each get call resolves all three and passes them to newInstance.
 */
package com.ralnoria.ui.pay;

import com.ralnoria.data.repository.orders.mapper.LegacyOrderMapper;
import com.ralnoria.usecases.orders.GetOrder;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddressViewModel_Factory implements Factory<AddressViewModel> {
  private final Provider<GetOrder> getOrderProvider;

  private final Provider<LegacyOrderMapper> legacyOrderMapperProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AddressViewModel_Factory(Provider<GetOrder> getOrderProvider,
      Provider<LegacyOrderMapper> legacyOrderMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getOrderProvider = getOrderProvider;
    this.legacyOrderMapperProvider = legacyOrderMapperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Resolves the providers afresh on every call, so only scoped providers share instances between
   * view models.
   */
  @Override
  public AddressViewModel get() {
    return newInstance(getOrderProvider.get(), legacyOrderMapperProvider.get(), ioDispatcherProvider.get());
  }

  public static AddressViewModel_Factory create(Provider<GetOrder> getOrderProvider,
      Provider<LegacyOrderMapper> legacyOrderMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AddressViewModel_Factory(getOrderProvider, legacyOrderMapperProvider, ioDispatcherProvider);
  }

  public static AddressViewModel newInstance(GetOrder getOrder, LegacyOrderMapper legacyOrderMapper,
      CoroutineDispatcher ioDispatcher) {
    return new AddressViewModel(getOrder, legacyOrderMapper, ioDispatcher);
  }
}
