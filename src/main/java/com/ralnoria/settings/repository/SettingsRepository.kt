/*
 * Declares a suspending source of domain settings selected by locale string and shipping country.
 */
package com.ralnoria.settings.repository

import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.shipping_country.model.ShippingCountryCode

interface SettingsRepository {
    suspend fun getSettings(forceRefresh: Boolean, locale: String, shippingCountryCode: ShippingCountryCode): DomainSettings
}
