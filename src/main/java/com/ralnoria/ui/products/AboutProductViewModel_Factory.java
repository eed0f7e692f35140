/*
 * Dagger factory for AboutProductViewModel. It holds one provider per constructor dependency, and
 * each get call takes a value from every provider and passes them to the constructor in the order
 * tracker, state helper, price formatter. create wraps the three providers in a new factory, and
 * newInstance is the plain constructor call that get delegates to.
 */
package com.ralnoria.ui.products;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutProductViewModel_Factory implements Factory<AboutProductViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public AboutProductViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  /**
   * The providers are asked again on every call, so each view model gets whatever instances their
   * scopes hand out.
   */
  @Override
  public AboutProductViewModel get() {
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), priceFormatterProvider.get());
  }

  public static AboutProductViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new AboutProductViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, priceFormatterProvider);
  }

  /**
   * The argument order must match the AboutProductViewModel constructor.
   */
  public static AboutProductViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, PriceFormatter priceFormatter) {
    return new AboutProductViewModel(heapTracker, heapStateHelper, priceFormatter);
  }
}
