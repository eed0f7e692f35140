/*
 * Reports app and OS details from an injected PackageInfo, which may be null, and from the Build
 * constants. getDeviceData collects every value into one DeviceData. The deprecated getters return
 * the same values one at a time, and brand and isDebug are written in both places, so any change
 * must be made in both.
 */
package com.ralnoria.data.repository.device

import android.content.pm.PackageInfo
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.ralnoria.device.model.DeviceData
import com.ralnoria.device.repository.DeviceRepository
import javax.inject.Inject

class DeviceRepositoryImpl @Inject constructor(
    private val packageInfo: PackageInfo?
) : DeviceRepository {
    /**
     * A null PackageInfo leaves appVersion and appVersionCode null while the other fields are
     * still filled.
     */
    override fun getDeviceData() = DeviceData(
        appVersion = packageInfo?.versionName,
        appVersionCode = packageInfo?.getVersionCode(),
        brand = "ralnoria",
        isDebug = false,
        sdkVersion = Build.VERSION.SDK_INT,
        androidVersion = androidVersion()
    )

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    override fun getAppVersion(): String? = packageInfo?.versionName

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    override fun getAppVersionCode(): Int? = packageInfo?.getVersionCode()

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    override fun getBrand(): String = "ralnoria"

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    override fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    override fun getAndroidVersion(): Double = androidVersion()

    @Deprecated("Use DeviceRepository.getDeviceData() instead")
    override fun isDebug() = false
}

/**
 * Reads the long version code and narrows it to Int, which keeps only the low 32 bits and so drops
 * versionCodeMajor if it is set.
 */
private fun PackageInfo.getVersionCode(): Int = PackageInfoCompat.getLongVersionCode(this).toInt()

/**
 * Maps the running API level to an Android release number. For example, SDK_INT 27 (O_MR1) gives
 * 8.1. Any level not listed, such as one below 26 or above 36, gives 0.0.
 */
private fun androidVersion(): Double = when (Build.VERSION.SDK_INT) {
    Build.VERSION_CODES.S, Build.VERSION_CODES.S_V2 -> 12.0
    Build.VERSION_CODES.TIRAMISU -> 13.0
    Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> 14.0
    Build.VERSION_CODES.VANILLA_ICE_CREAM -> 15.0
    36 -> 16.0 // Build.VERSION_CODES.BAKLAVA, newer than the SDK compiled against
    Build.VERSION_CODES.O -> 8.0
    Build.VERSION_CODES.O_MR1 -> 8.1
    Build.VERSION_CODES.P -> 9.0
    Build.VERSION_CODES.Q -> 10.0
    Build.VERSION_CODES.R -> 11.0
    else -> 0.0
}
