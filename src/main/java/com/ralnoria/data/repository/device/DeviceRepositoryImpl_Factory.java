/*
 * Builds DeviceRepositoryImpl objects from an Android PackageInfo, taken from a Provider when
 * get() runs. create() only stores the provider, and newInstance() makes the direct constructor
 * call.
 */
package com.ralnoria.data.repository.device;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DeviceRepositoryImpl_Factory implements Factory<DeviceRepositoryImpl> {
  private final Provider<PackageInfo> packageInfoProvider;

  public DeviceRepositoryImpl_Factory(Provider<PackageInfo> packageInfoProvider) {
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    // Looks up the PackageInfo again on each call and returns a new repository, with no null check
    // of its own.
    return newInstance(packageInfoProvider.get());
  }

  public static DeviceRepositoryImpl_Factory create(Provider<PackageInfo> packageInfoProvider) {
    return new DeviceRepositoryImpl_Factory(packageInfoProvider);
  }

  public static DeviceRepositoryImpl newInstance(PackageInfo packageInfo) {
    return new DeviceRepositoryImpl(packageInfo);
  }
}
