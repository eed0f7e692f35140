/*
 * Supplies the monolith base URL string for injection by passing an EnvironmentSource to
 * MonolithModule. get() fetches the EnvironmentSource from its provider on every call. create and
 * the static provide method let callers build the factory, or compute the value without one.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.data.datasources.environment.EnvironmentSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideMonolithBaseUrlFactory implements Factory<String> {
  private final Provider<EnvironmentSource> environmentSourceProvider;

  public MonolithModule_ProvideMonolithBaseUrlFactory(
      Provider<EnvironmentSource> environmentSourceProvider) {
    this.environmentSourceProvider = environmentSourceProvider;
  }

  @Override
  public String get() {
    return provideMonolithBaseUrl(environmentSourceProvider.get());
  }

  public static MonolithModule_ProvideMonolithBaseUrlFactory create(
      Provider<EnvironmentSource> environmentSourceProvider) {
    return new MonolithModule_ProvideMonolithBaseUrlFactory(environmentSourceProvider);
  }

  public static String provideMonolithBaseUrl(EnvironmentSource environmentSource) {
    // A null from the module method throws NullPointerException here, so the injected URL is never
    // null.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideMonolithBaseUrl(environmentSource));
  }
}
