/*
 * Dagger module that binds TrackingRepositoryImpl as the singleton implementation of
 * TrackingRepository.
 */
package com.ralnoria.data.repository.tracking

import com.ralnoria.tracking.repository.TrackingRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface TrackingModule {
    @Binds
    @Singleton
    fun bindTrackingRepositories(trackingRepositoryImpl: TrackingRepositoryImpl): TrackingRepository
}
