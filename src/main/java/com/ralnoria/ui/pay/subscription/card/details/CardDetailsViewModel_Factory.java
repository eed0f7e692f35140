/*
 * Creates CardDetailsViewModel instances for Dagger. It stores the Basket provider, and each get()
 * fetches a Basket and builds a new view model through newInstance. create wraps a provider in a
 * new factory.
 */
package com.ralnoria.ui.pay.subscription.card.details;

import com.ralnoria.model.Basket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDetailsViewModel_Factory implements Factory<CardDetailsViewModel> {
  private final Provider<Basket> basketProvider;

  public CardDetailsViewModel_Factory(Provider<Basket> basketProvider) {
    this.basketProvider = basketProvider;
  }

  @Override
  public CardDetailsViewModel get() {
    return newInstance(basketProvider.get());
  }

  public static CardDetailsViewModel_Factory create(Provider<Basket> basketProvider) {
    return new CardDetailsViewModel_Factory(basketProvider);
  }

  public static CardDetailsViewModel newInstance(Basket basket) {
    return new CardDetailsViewModel(basket);
  }
}
