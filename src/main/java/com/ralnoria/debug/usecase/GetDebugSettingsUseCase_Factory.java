/*
 * Builds GetDebugSettingsUseCase objects for dependency injection. Each get() asks the stored
 * provider for a DebugSettingsRepository and passes it to newInstance, which wraps it in a new use
 * case.
 */
package com.ralnoria.debug.usecase;

import com.ralnoria.debug.repository.DebugSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetDebugSettingsUseCase_Factory implements Factory<GetDebugSettingsUseCase> {
  // Read on every get() rather than once at construction, so each use case receives whatever
  // repository the provider returns at that moment.
  private final Provider<DebugSettingsRepository> debugSettingsRepositoryProvider;

  public GetDebugSettingsUseCase_Factory(
      Provider<DebugSettingsRepository> debugSettingsRepositoryProvider) {
    this.debugSettingsRepositoryProvider = debugSettingsRepositoryProvider;
  }

  @Override
  public GetDebugSettingsUseCase get() {
    return newInstance(debugSettingsRepositoryProvider.get());
  }

  public static GetDebugSettingsUseCase_Factory create(
      Provider<DebugSettingsRepository> debugSettingsRepositoryProvider) {
    return new GetDebugSettingsUseCase_Factory(debugSettingsRepositoryProvider);
  }

  // Static so a caller that already holds a repository can build the use case without a factory.
  // Each call constructs a new object.
  public static GetDebugSettingsUseCase newInstance(
      DebugSettingsRepository debugSettingsRepository) {
    return new GetDebugSettingsUseCase(debugSettingsRepository);
  }
}
