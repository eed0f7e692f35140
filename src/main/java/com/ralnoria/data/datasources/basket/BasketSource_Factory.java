/*
 * Creates a BasketSource for Dagger from three dependencies, a Basket, an AppPersistence and a
 * Moshi instance. Each comes from its own provider and is passed straight to the BasketSource
 * constructor.
 */
package com.ralnoria.data.datasources.basket;

import com.ralnoria.data.io.persistence.AppPersistence;
import com.ralnoria.model.Basket;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketSource_Factory implements Factory<BasketSource> {
  private final Provider<Basket> basketProvider;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<Moshi> moshiProvider;

  public BasketSource_Factory(Provider<Basket> basketProvider,
      Provider<AppPersistence> appPersistenceProvider, Provider<Moshi> moshiProvider) {
    this.basketProvider = basketProvider;
    this.appPersistenceProvider = appPersistenceProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BasketSource get() {
    // The three providers are queried in constructor order on every call, and this factory keeps
    // no BasketSource between calls.
    return newInstance(basketProvider.get(), appPersistenceProvider.get(), moshiProvider.get());
  }

  public static BasketSource_Factory create(Provider<Basket> basketProvider,
      Provider<AppPersistence> appPersistenceProvider, Provider<Moshi> moshiProvider) {
    return new BasketSource_Factory(basketProvider, appPersistenceProvider, moshiProvider);
  }

  /**
   * The argument order must match the BasketSource constructor: basket first, then persistence,
   * then Moshi.
   */
  public static BasketSource newInstance(Basket basket, AppPersistence appPersistence,
      Moshi moshi) {
    return new BasketSource(basket, appPersistence, moshi);
  }
}
