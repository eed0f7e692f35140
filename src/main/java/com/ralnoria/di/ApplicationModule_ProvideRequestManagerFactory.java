/*
 * Supplies the RequestManager from ApplicationModule.INSTANCE to dependency injection. get() and
 * provideRequestManager share one path: call the module, then reject null.
 */
package com.ralnoria.di;

import com.ralnoria.common.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideRequestManagerFactory implements Factory<RequestManager> {
  @Override
  public RequestManager get() {
    return provideRequestManager();
  }

  // Has no constructor arguments and no state, so the holder's single instance is reused for all
  // requests.
  public static ApplicationModule_ProvideRequestManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestManager provideRequestManager() {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideRequestManager());
  }

  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideRequestManagerFactory INSTANCE = new ApplicationModule_ProvideRequestManagerFactory();
  }
}
