/*
 * Wraps the Zendesk messaging SDK in an app-wide singleton. init starts asynchronous
 * initialization with the channel key from the environment source, and its success callback stores
 * the instance that displayMessaging later uses. Until that callback runs, or if initialization
 * fails, displayMessaging does nothing.
 */
package com.ralnoria.presentation.libraries.support

import android.content.Context
import com.ralnoria.data.datasources.environment.EnvironmentSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import zendesk.android.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory

@Singleton
class SupportLibrary @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val environmentSource: EnvironmentSource,
) {

    /**
     * Stays null until the success callback in init assigns it, and nothing else writes it.
     */
    private var zendesk: Zendesk? = null

    fun init() {
        Zendesk.initialize(
            applicationContext,
            environmentSource.zendeskChannelKey,
            { zendesk = it; Timber.i("Zendesk initialization successful") },
            { error -> Timber.e(error, "Zendesk initialization failed") },
            DefaultMessagingFactory()
        )
    }

    fun displayMessaging(context: Context) {
        zendesk?.messaging?.showMessaging(context)
    }
}
