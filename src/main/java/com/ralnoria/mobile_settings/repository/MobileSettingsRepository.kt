/*
 * Declares a synchronous source that returns the whole DomainMobileSettings object per call.
 */
package com.ralnoria.mobile_settings.repository

import com.ralnoria.mobile_settings.model.DomainMobileSettings

interface MobileSettingsRepository {
    fun getMobileSettings(): DomainMobileSettings
}
