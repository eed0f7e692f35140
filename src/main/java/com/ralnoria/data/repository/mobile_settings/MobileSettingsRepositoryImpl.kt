/*
 * Turns the mobile settings held by DataManager into the domain model through
 * MobileSettingsMapper.
 */
package com.ralnoria.data.repository.mobile_settings

import com.ralnoria.data.repository.mobile_settings.mapper.MobileSettingsMapper
import com.ralnoria.mobile_settings.model.DomainMobileSettings
import com.ralnoria.mobile_settings.repository.MobileSettingsRepository
import com.ralnoria.model.DataManager
import javax.inject.Inject

class MobileSettingsRepositoryImpl @Inject constructor(
    private val mobileSettingsMapper: MobileSettingsMapper,
    private val dataManager: DataManager
) : MobileSettingsRepository {

    /**
     * When DataManager holds no settings, a default-built DomainMobileSettings is returned instead
     * of null, so callers always get an object.
     */
    override fun getMobileSettings(): DomainMobileSettings =
        dataManager.mobileSettings?.let(mobileSettingsMapper::mapFromApi)
            ?: DomainMobileSettings()
}
