/*
 * Binds MobileSettingsRepository to MobileSettingsRepositoryImpl for Dagger, as a singleton within
 * the component.
 */
package com.ralnoria.data.repository.mobile_settings

import com.ralnoria.mobile_settings.repository.MobileSettingsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface MobileSettingsModule {

    @Binds
    @Singleton
    fun bindMobileSettingsRepository(mobileSettingsRepositoryImpl: MobileSettingsRepositoryImpl): MobileSettingsRepository
}
