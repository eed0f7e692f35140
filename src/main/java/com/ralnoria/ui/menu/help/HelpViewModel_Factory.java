/*
 * Builds HelpViewModel objects from six providers: heap tracking, a feature flag check, the
 * support library, all settings, device data and an IO coroutine dispatcher. The factory keeps the
 * providers from construction. Each get call asks every provider for a value and passes them to
 * newInstance, which calls the HelpViewModel constructor. Whether repeated gets share dependencies
 * depends on how each provider is scoped.
 */
package com.ralnoria.ui.menu.help;

import com.ralnoria.device.usecase.GetDeviceDataUseCase;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.libraries.support.SupportLibrary;
import com.ralnoria.settings.usecases.GetAllSettings;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetIxvoTecFeatureFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<GetIxvoTecFeatureFlag> getIxvoTecFeatureFlagProvider;

  private final Provider<SupportLibrary> supportLibraryProvider;

  private final Provider<GetAllSettings> getAllSettingsProvider;

  private final Provider<GetDeviceDataUseCase> getDeviceDataUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HelpViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<GetIxvoTecFeatureFlag> getIxvoTecFeatureFlagProvider,
      Provider<SupportLibrary> supportLibraryProvider,
      Provider<GetAllSettings> getAllSettingsProvider,
      Provider<GetDeviceDataUseCase> getDeviceDataUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.getIxvoTecFeatureFlagProvider = getIxvoTecFeatureFlagProvider;
    this.supportLibraryProvider = supportLibraryProvider;
    this.getAllSettingsProvider = getAllSettingsProvider;
    this.getDeviceDataUseCaseProvider = getDeviceDataUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HelpViewModel get() {
    // Providers are read on every call and nothing is cached here, so each call yields a new
    // HelpViewModel. The argument order must match the constructor's parameter order.
    return newInstance(heapTrackerProvider.get(), getIxvoTecFeatureFlagProvider.get(), supportLibraryProvider.get(), getAllSettingsProvider.get(), getDeviceDataUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static HelpViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<GetIxvoTecFeatureFlag> getIxvoTecFeatureFlagProvider,
      Provider<SupportLibrary> supportLibraryProvider,
      Provider<GetAllSettings> getAllSettingsProvider,
      Provider<GetDeviceDataUseCase> getDeviceDataUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // This factory holds providers, so create returns a new factory on each call instead of one
    // shared instance.
    return new HelpViewModel_Factory(heapTrackerProvider, getIxvoTecFeatureFlagProvider, supportLibraryProvider, getAllSettingsProvider, getDeviceDataUseCaseProvider, ioDispatcherProvider);
  }

  public static HelpViewModel newInstance(HeapTracker heapTracker,
      GetIxvoTecFeatureFlag getIxvoTecFeatureFlag, SupportLibrary supportLibrary,
      GetAllSettings getAllSettings, GetDeviceDataUseCase getDeviceDataUseCase,
      CoroutineDispatcher ioDispatcher) {
    // Builds the view model from values that are already resolved and skips the providers
    // entirely.
    return new HelpViewModel(heapTracker, getIxvoTecFeatureFlag, supportLibrary, getAllSettings, getDeviceDataUseCase, ioDispatcher);
  }
}
