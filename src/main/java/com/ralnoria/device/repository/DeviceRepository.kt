/*
 * Supplies device and app details, preferably as one DeviceData snapshot built by getDeviceData.
 */
package com.ralnoria.device.repository

import com.ralnoria.device.model.DeviceData

interface DeviceRepository {

    /**
     * Returns in one object every value that the deprecated single-field getters below expose
     * separately.
     */
    fun getDeviceData(): DeviceData

    /**
     * Each getter from here on mirrors one DeviceData field with the same type and nullability.
     */
    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    fun getAppVersion(): String?

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    fun getAppVersionCode(): Int?

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    fun isDebug(): Boolean

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    fun getBrand(): String

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    fun getSdkVersion(): Int

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    fun getAndroidVersion(): Double
}
