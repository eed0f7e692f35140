package com.ralnoria.device.repository

import com.ralnoria.device.model.DeviceData

interface DeviceRepository {

    /**
     * Every device fact in one value.
     */
    val deviceData: DeviceData

    /**
     * Each deprecated property repeats the same-named field of deviceData; new code should read
     * deviceData instead.
     */
    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    val appVersion: String?

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    val appVersionCode: Int?

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    val isDebug: Boolean

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    val brand: String

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    val sdkVersion: Int

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    val androidVersion: Double
}
