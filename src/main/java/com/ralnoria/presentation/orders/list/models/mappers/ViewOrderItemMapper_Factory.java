/*
 * Builds ViewOrderItemMapper instances for Dagger, resolving an Android Context from its provider
 * on each get() and passing it to the mapper's constructor.
 */
package com.ralnoria.presentation.orders.list.models.mappers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewOrderItemMapper_Factory implements Factory<ViewOrderItemMapper> {
  private final Provider<Context> contextProvider;

  public ViewOrderItemMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewOrderItemMapper get() {
    return newInstance(contextProvider.get());
  }

  public static ViewOrderItemMapper_Factory create(Provider<Context> contextProvider) {
    return new ViewOrderItemMapper_Factory(contextProvider);
  }

  /**
   * Builds the mapper directly for callers that already hold a Context, without the provider.
   */
  public static ViewOrderItemMapper newInstance(Context context) {
    return new ViewOrderItemMapper(context);
  }
}
