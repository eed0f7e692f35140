/*
 * Binds the AddonRepository interface to AddonRepositoryImpl, with one shared instance per
 * singleton component.
 */
package com.ralnoria.data.repository.addon

import com.ralnoria.repository.AddonRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface AddonModule {

    @Binds
    @Singleton
    fun bindAddonRepository(addonRepositoryImpl: AddonRepositoryImpl): AddonRepository
}
