/*
 * Builds BanksViewModel for Dagger from a single GetIdealBanksUseCase provider. get() resolves
 * that provider and passes the result to newInstance, while create() wraps a provider in a new
 * factory.
 */
package com.ralnoria.ui.pay.banks;

import com.ralnoria.usecases.idealbanks.GetIdealBanksUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BanksViewModel_Factory implements Factory<BanksViewModel> {
  private final Provider<GetIdealBanksUseCase> getIdealBanksUseCaseProvider;

  public BanksViewModel_Factory(Provider<GetIdealBanksUseCase> getIdealBanksUseCaseProvider) {
    this.getIdealBanksUseCaseProvider = getIdealBanksUseCaseProvider;
  }

  @Override
  public BanksViewModel get() {
    // Each call resolves the provider anew and returns a distinct BanksViewModel.
    return newInstance(getIdealBanksUseCaseProvider.get());
  }

  public static BanksViewModel_Factory create(
      Provider<GetIdealBanksUseCase> getIdealBanksUseCaseProvider) {
    return new BanksViewModel_Factory(getIdealBanksUseCaseProvider);
  }

  public static BanksViewModel newInstance(GetIdealBanksUseCase getIdealBanksUseCase) {
    return new BanksViewModel(getIdealBanksUseCase);
  }
}
