/*
 * Tells Dagger to supply DeviceRepositoryImpl wherever DeviceRepository is injected, keeping one
 * instance per singleton component.
 */
package com.ralnoria.data.repository.device

import com.ralnoria.device.repository.DeviceRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface DeviceModule {
    @Binds
    @Singleton
    fun bindDeviceRepository(deviceRepositoryImpl: DeviceRepositoryImpl): DeviceRepository
}
