/*
 * Supplies GetDeviceDataUseCase objects for dependency injection. get() fetches a DeviceRepository
 * from the stored provider, and newInstance constructs a new use case around it on every call.
 */
package com.ralnoria.device.usecase;

import com.ralnoria.device.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetDeviceDataUseCase_Factory implements Factory<GetDeviceDataUseCase> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public GetDeviceDataUseCase_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public GetDeviceDataUseCase get() {
    return newInstance(deviceRepositoryProvider.get());
  }

  // Equivalent to calling the public constructor with the same provider. No instance is shared
  // between calls.
  public static GetDeviceDataUseCase_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new GetDeviceDataUseCase_Factory(deviceRepositoryProvider);
  }

  public static GetDeviceDataUseCase newInstance(DeviceRepository deviceRepository) {
    return new GetDeviceDataUseCase(deviceRepository);
  }
}
