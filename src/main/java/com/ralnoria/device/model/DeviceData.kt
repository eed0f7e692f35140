/*
 * Snapshot of app and device details; only the two app version fields may be null.
 */
package com.ralnoria.device.model

data class DeviceData(
    val appVersion: String?,
    val appVersionCode: Int?,
    val brand: String,
    val isDebug: Boolean,
    val sdkVersion: Int,
    val androidVersion: Double
)
