/*
 * Builds PostageUpgradeViewModel instances from seven providers, one for each constructor
 * dependency: the data manager, the purchase-order update use case, the basket order mapper, the
 * delivery-date use case, two coroutine dispatchers and a price formatter. The constructor and
 * create() only store the providers; get() pulls a value from each one and passes them to
 * newInstance. Arguments must keep the constructor's order, because the main and io dispatchers
 * share a type and a swap would still compile.
 */
package com.ralnoria.ui.pay;

import com.ralnoria.basket.usecase.UpdatePurchaseOrder;
import com.ralnoria.model.DataManager;
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.usecases.delivery.GetDeliveryDates;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PostageUpgradeViewModel_Factory implements Factory<PostageUpgradeViewModel> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider;

  private final Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider;

  private final Provider<GetDeliveryDates> getDeliveryDatesProvider;

  /**
   * The main and io dispatcher providers have the same type and are told apart only by their
   * position in each call.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public PostageUpgradeViewModel_Factory(Provider<DataManager> dataManagerProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<GetDeliveryDates> getDeliveryDatesProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.updatePurchaseOrderProvider = updatePurchaseOrderProvider;
    this.legacyBasketOrderMapperProvider = legacyBasketOrderMapperProvider;
    this.getDeliveryDatesProvider = getDeliveryDatesProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public PostageUpgradeViewModel get() {
    // Every call asks each provider again, so whether dependencies are shared depends on the
    // providers themselves.
    return newInstance(dataManagerProvider.get(), updatePurchaseOrderProvider.get(), legacyBasketOrderMapperProvider.get(), getDeliveryDatesProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get(), priceFormatterProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static PostageUpgradeViewModel_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<GetDeliveryDates> getDeliveryDatesProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new PostageUpgradeViewModel_Factory(dataManagerProvider, updatePurchaseOrderProvider, legacyBasketOrderMapperProvider, getDeliveryDatesProvider, mainDispatcherProvider, ioDispatcherProvider, priceFormatterProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, with no providers
   * involved.
   */
  public static PostageUpgradeViewModel newInstance(DataManager dataManager,
      UpdatePurchaseOrder updatePurchaseOrder, LegacyBasketOrderMapper legacyBasketOrderMapper,
      GetDeliveryDates getDeliveryDates, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher, PriceFormatter priceFormatter) {
    return new PostageUpgradeViewModel(dataManager, updatePurchaseOrder, legacyBasketOrderMapper, getDeliveryDates, mainDispatcher, ioDispatcher, priceFormatter);
  }
}
