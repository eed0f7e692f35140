/*
 * Supplies LegacyPurchaseRepositoryImpl instances to Dagger by combining a purchases source and a
 * purchase state mapper taken from two providers. create wraps the providers. get resolves both
 * and delegates to newInstance, the single place that calls the repository constructor.
 */
package com.ralnoria.data.repository.purchases;

import com.ralnoria.data.datasources.purchases.PurchasesSource;
import com.ralnoria.data.purchase.repository.mapper.PurchaseStateMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyPurchaseRepositoryImpl_Factory implements Factory<LegacyPurchaseRepositoryImpl> {
  private final Provider<PurchasesSource> purchasesSourceProvider;

  private final Provider<PurchaseStateMapper> purchaseStateMapperProvider;

  public LegacyPurchaseRepositoryImpl_Factory(Provider<PurchasesSource> purchasesSourceProvider,
      Provider<PurchaseStateMapper> purchaseStateMapperProvider) {
    this.purchasesSourceProvider = purchasesSourceProvider;
    this.purchaseStateMapperProvider = purchaseStateMapperProvider;
  }

  @Override
  public LegacyPurchaseRepositoryImpl get() {
    // A fresh repository is built on every call, and purchasesSourceProvider is resolved before
    // purchaseStateMapperProvider.
    return newInstance(purchasesSourceProvider.get(), purchaseStateMapperProvider.get());
  }

  public static LegacyPurchaseRepositoryImpl_Factory create(
      Provider<PurchasesSource> purchasesSourceProvider,
      Provider<PurchaseStateMapper> purchaseStateMapperProvider) {
    return new LegacyPurchaseRepositoryImpl_Factory(purchasesSourceProvider, purchaseStateMapperProvider);
  }

  /**
   * Works without providers, so the repository can be built by hand from dependencies that already
   * exist.
   */
  public static LegacyPurchaseRepositoryImpl newInstance(PurchasesSource purchasesSource,
      PurchaseStateMapper purchaseStateMapper) {
    return new LegacyPurchaseRepositoryImpl(purchasesSource, purchaseStateMapper);
  }
}
