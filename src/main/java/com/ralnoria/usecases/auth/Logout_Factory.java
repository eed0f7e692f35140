/*
 * Dagger factory for Logout, which depends on an AuthRepository, a ClearOrders use case and a
 * CancelPurchase use case. create stores one provider for each. Each get call reads all three and
 * passes them to newInstance, which calls the Logout constructor in that same order.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.basket.usecase.CancelPurchase;
import com.ralnoria.repository.AuthRepository;
import com.ralnoria.usecases.orders.ClearOrders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Logout_Factory implements Factory<Logout> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ClearOrders> clearOrdersProvider;

  private final Provider<CancelPurchase> cancelPurchaseProvider;

  public Logout_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ClearOrders> clearOrdersProvider, Provider<CancelPurchase> cancelPurchaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.clearOrdersProvider = clearOrdersProvider;
    this.cancelPurchaseProvider = cancelPurchaseProvider;
  }

  @Override
  public Logout get() {
    // All three providers are read on every call, so a new Logout is built each time. Whether its
    // dependencies are shared depends on each provider's scope.
    return newInstance(authRepositoryProvider.get(), clearOrdersProvider.get(), cancelPurchaseProvider.get());
  }

  public static Logout_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ClearOrders> clearOrdersProvider, Provider<CancelPurchase> cancelPurchaseProvider) {
    return new Logout_Factory(authRepositoryProvider, clearOrdersProvider, cancelPurchaseProvider);
  }

  public static Logout newInstance(AuthRepository authRepository, ClearOrders clearOrders,
      CancelPurchase cancelPurchase) {
    return new Logout(authRepository, clearOrders, cancelPurchase);
  }
}
