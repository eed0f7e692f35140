/*
 * Makes the DeliveryDateManager from ApplicationModule.INSTANCE available for injection. get()
 * routes through the static provideDeliveryDateManager, which null-checks the module's result.
 */
package com.ralnoria.di;

import com.ralnoria.model.DeliveryDateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideDeliveryDateManagerFactory implements Factory<DeliveryDateManager> {
  @Override
  public DeliveryDateManager get() {
    return provideDeliveryDateManager();
  }

  public static ApplicationModule_ProvideDeliveryDateManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryDateManager provideDeliveryDateManager() {
    // checkNotNullFromProvides throws a NullPointerException on a null module result, so consumers
    // always receive an object.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDeliveryDateManager());
  }

  // Built on first access through create(), relying on class initialization for a single
  // thread-safe instance.
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideDeliveryDateManagerFactory INSTANCE = new ApplicationModule_ProvideDeliveryDateManagerFactory();
  }
}
