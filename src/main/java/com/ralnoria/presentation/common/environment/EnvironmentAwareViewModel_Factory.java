/*
 * Builds EnvironmentAwareViewModel instances for Dagger. The constructor stores two providers.
 * get() asks each provider for a value at call time and passes both to newInstance, which calls
 * the view model constructor with the production check first and the device data use case second.
 */
package com.ralnoria.presentation.common.environment;

import com.ralnoria.device.usecase.GetDeviceDataUseCase;
import com.ralnoria.usecases.environment.IsProduction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentAwareViewModel_Factory implements Factory<EnvironmentAwareViewModel> {
  private final Provider<IsProduction> isProductionProvider;

  private final Provider<GetDeviceDataUseCase> getDeviceDataUseCaseProvider;

  public EnvironmentAwareViewModel_Factory(Provider<IsProduction> isProductionProvider,
      Provider<GetDeviceDataUseCase> getDeviceDataUseCaseProvider) {
    this.isProductionProvider = isProductionProvider;
    this.getDeviceDataUseCaseProvider = getDeviceDataUseCaseProvider;
  }

  @Override
  public EnvironmentAwareViewModel get() {
    // Both providers are resolved on every call, and each call constructs a new view model.
    // Whether the dependencies are shared is decided by how the passed-in providers are scoped.
    return newInstance(isProductionProvider.get(), getDeviceDataUseCaseProvider.get());
  }

  public static EnvironmentAwareViewModel_Factory create(
      Provider<IsProduction> isProductionProvider,
      Provider<GetDeviceDataUseCase> getDeviceDataUseCaseProvider) {
    return new EnvironmentAwareViewModel_Factory(isProductionProvider, getDeviceDataUseCaseProvider);
  }

  /**
   * Lets a view model be built from already-resolved dependencies without any Provider. The two
   * parameter types differ, so a swapped order fails to compile.
   */
  public static EnvironmentAwareViewModel newInstance(IsProduction isProduction,
      GetDeviceDataUseCase getDeviceDataUseCase) {
    return new EnvironmentAwareViewModel(isProduction, getDeviceDataUseCase);
  }
}
