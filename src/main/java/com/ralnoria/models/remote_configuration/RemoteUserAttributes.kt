package com.ralnoria.models.remote_configuration

import java.util.Locale

/**
 * Information used to target specific user.
 */
data class RemoteUserAttributes(
    val brand: String,
    val shippingCountryId: Int,
    val deviceType: String,
    val isLoggedIn: Boolean,
    val isFirstAppSession: Boolean,
    val isReturningCustomer: Boolean,
    val androidVersion: Double,
    val sdkVersion: Int,
    val appVersion: String?,
    val appVersionCode: Int?,
    val locale: Locale,
)
