/*
 * Binds NotificationsRepository to NotificationsRepositoryImpl for Dagger, as a singleton within
 * the component.
 */
package com.ralnoria.data.repository.notifications

import com.ralnoria.repository.NotificationsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface NotificationsModule {

    @Binds
    @Singleton
    fun bindNotificationsRepository(notificationsRepositoryImpl: NotificationsRepositoryImpl): NotificationsRepository
}
