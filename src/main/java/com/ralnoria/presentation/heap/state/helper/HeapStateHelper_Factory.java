/*
 * Builds HeapStateHelper instances around a Basket obtained from the stored provider.
 */
package com.ralnoria.presentation.heap.state.helper;

import com.ralnoria.model.Basket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeapStateHelper_Factory implements Factory<HeapStateHelper> {
  private final Provider<Basket> basketProvider;

  public HeapStateHelper_Factory(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  @Override
  public HeapStateHelper get() {
    // The Basket is taken from the provider at call time, so which Basket the helper receives
    // depends on that provider's scoping.
    return newInstance(basketProvider.get());
  }

  public static HeapStateHelper_Factory create(Provider<Basket> basketProvider) {
    return new HeapStateHelper_Factory(basketProvider);
  }

  public static HeapStateHelper newInstance(Basket basket) {
    return new HeapStateHelper(basket);
  }
}
