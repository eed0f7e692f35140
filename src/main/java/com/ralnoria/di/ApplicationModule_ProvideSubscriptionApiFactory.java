/*
 * Provides the SubscriptionApi object built by ApplicationModule.INSTANCE for injection. Each
 * request calls the module method and throws if the result is null, and one stateless factory is
 * shared.
 */
package com.ralnoria.di;

import com.ralnoria.api.SubscriptionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideSubscriptionApiFactory implements Factory<SubscriptionApi> {
  @Override
  public SubscriptionApi get() {
    return provideSubscriptionApi();
  }

  public static ApplicationModule_ProvideSubscriptionApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionApi provideSubscriptionApi() {
    // checkNotNullFromProvides fails with a NullPointerException on a null module result instead
    // of passing it on.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSubscriptionApi());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideSubscriptionApiFactory INSTANCE = new ApplicationModule_ProvideSubscriptionApiFactory();
  }
}
