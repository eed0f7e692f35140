/*
 * Builds UpdateDebugSettingsUseCase objects for dependency injection. Each get() pulls a
 * DebugSettingsRepository from the stored provider and hands it to newInstance, so every call
 * yields a separate use case.
 */
package com.ralnoria.debug.usecase;

import com.ralnoria.debug.repository.DebugSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateDebugSettingsUseCase_Factory implements Factory<UpdateDebugSettingsUseCase> {
  // Queried anew on each get(). The factory never caches a repository, so any scoping of the
  // repository is left to the provider.
  private final Provider<DebugSettingsRepository> debugSettingsRepositoryProvider;

  public UpdateDebugSettingsUseCase_Factory(
      Provider<DebugSettingsRepository> debugSettingsRepositoryProvider) {
    this.debugSettingsRepositoryProvider = debugSettingsRepositoryProvider;
  }

  @Override
  public UpdateDebugSettingsUseCase get() {
    return newInstance(debugSettingsRepositoryProvider.get());
  }

  public static UpdateDebugSettingsUseCase_Factory create(
      Provider<DebugSettingsRepository> debugSettingsRepositoryProvider) {
    return new UpdateDebugSettingsUseCase_Factory(debugSettingsRepositoryProvider);
  }

  // Needs no factory instance. Each call wraps the given repository in a newly constructed use
  // case.
  public static UpdateDebugSettingsUseCase newInstance(
      DebugSettingsRepository debugSettingsRepository) {
    return new UpdateDebugSettingsUseCase(debugSettingsRepository);
  }
}
