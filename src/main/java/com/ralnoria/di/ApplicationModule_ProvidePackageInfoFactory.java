/*
 * Supplies PackageInfo for dependency injection. Each get() takes a Context from the stored
 * provider and passes it to ApplicationModule.providePackageInfo.
 */
package com.ralnoria.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  // Consulted on every get(), so the Context used is whatever the provider returns at that call.
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePackageInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(contextProvider.get());
  }

  public static ApplicationModule_ProvidePackageInfoFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePackageInfoFactory(contextProvider);
  }

  // The module's result is returned with no null check, so a null PackageInfo reaches the caller
  // unchanged.
  public static PackageInfo providePackageInfo(Context context) {
    return ApplicationModule.INSTANCE.providePackageInfo(context);
  }
}
