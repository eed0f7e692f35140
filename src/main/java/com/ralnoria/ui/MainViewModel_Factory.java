/*
 * Creates MainViewModel for Dagger from six providers. They supply a first-run use case, a
 * new-checkout check, a shipping country setter, use cases to read and update debug settings, and
 * a CoroutineDispatcher. get() reads one value from each provider and forwards them to
 * newInstance, which calls the MainViewModel constructor; create and the constructor only store
 * the providers. The argument order is identical in the constructor, create, get and newInstance.
 * Adding or reordering a dependency therefore means changing all four together, or values of the
 * wrong type will not compile.
 */
package com.ralnoria.ui;

import com.ralnoria.debug.usecase.GetDebugSettingsUseCase;
import com.ralnoria.debug.usecase.UpdateDebugSettingsUseCase;
import com.ralnoria.flags.usecase.IsFirstRun;
import com.ralnoria.shipping_country.usecase.SetShippingCountry;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<IsFirstRun> isFirstRunProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  private final Provider<SetShippingCountry> setShippingCountryUseCaseProvider;

  private final Provider<GetDebugSettingsUseCase> getDebugSettingsUseCaseProvider;

  private final Provider<UpdateDebugSettingsUseCase> updateDebugSettingsUseCaseProvider;

  /**
   * Typed only as CoroutineDispatcher. Which dispatcher actually arrives is decided by the binding
   * behind this provider, not here.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers only; no dependency is resolved until get() runs.
   */
  public MainViewModel_Factory(Provider<IsFirstRun> isFirstRunProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<SetShippingCountry> setShippingCountryUseCaseProvider,
      Provider<GetDebugSettingsUseCase> getDebugSettingsUseCaseProvider,
      Provider<UpdateDebugSettingsUseCase> updateDebugSettingsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.isFirstRunProvider = isFirstRunProvider;
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
    this.setShippingCountryUseCaseProvider = setShippingCountryUseCaseProvider;
    this.getDebugSettingsUseCaseProvider = getDebugSettingsUseCaseProvider;
    this.updateDebugSettingsUseCaseProvider = updateDebugSettingsUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call evaluates the six providers left to right and returns a new MainViewModel. The
    // factory caches nothing.
    return newInstance(isFirstRunProvider.get(), isNewCheckoutEnabledUseCaseProvider.get(), setShippingCountryUseCaseProvider.get(), getDebugSettingsUseCaseProvider.get(), updateDebugSettingsUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static MainViewModel_Factory create(Provider<IsFirstRun> isFirstRunProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<SetShippingCountry> setShippingCountryUseCaseProvider,
      Provider<GetDebugSettingsUseCase> getDebugSettingsUseCaseProvider,
      Provider<UpdateDebugSettingsUseCase> updateDebugSettingsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MainViewModel_Factory(isFirstRunProvider, isNewCheckoutEnabledUseCaseProvider, setShippingCountryUseCaseProvider, getDebugSettingsUseCaseProvider, updateDebugSettingsUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller pass dependencies that are already built, in the constructor's order, without
   * going through providers.
   */
  public static MainViewModel newInstance(IsFirstRun isFirstRun,
      IsNewCheckoutEnabled isNewCheckoutEnabledUseCase,
      SetShippingCountry setShippingCountryUseCase,
      GetDebugSettingsUseCase getDebugSettingsUseCase,
      UpdateDebugSettingsUseCase updateDebugSettingsUseCase, CoroutineDispatcher ioDispatcher) {
    return new MainViewModel(isFirstRun, isNewCheckoutEnabledUseCase, setShippingCountryUseCase, getDebugSettingsUseCase, updateDebugSettingsUseCase, ioDispatcher);
  }
}
