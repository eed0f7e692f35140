/*
 * Builds ViewPaymentMethodMapper instances from a single Context provider. get reads the provider
 * on each call and passes the Context to newInstance, so every call yields a new mapper.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewPaymentMethodMapper_Factory implements Factory<ViewPaymentMethodMapper> {
  // Read in get rather than at construction, so the Context is fetched only when a mapper is
  // built.
  private final Provider<Context> contextProvider;

  public ViewPaymentMethodMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewPaymentMethodMapper get() {
    return newInstance(contextProvider.get());
  }

  public static ViewPaymentMethodMapper_Factory create(Provider<Context> contextProvider) {
    return new ViewPaymentMethodMapper_Factory(contextProvider);
  }

  public static ViewPaymentMethodMapper newInstance(Context context) {
    return new ViewPaymentMethodMapper(context);
  }
}
