/*
 * Holds the endpoints, keys and settings of the build's environment, each read once from resources
 * when the class is constructed. Every value stays fixed for the life of the instance. Other code,
 * such as the providers of the monolith base URL and the remote configuration client, takes its
 * values from here.
 */
package com.ralnoria.data.datasources.environment

import android.content.Context
import com.ralnoria.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The servers and keys of the environment the app runs against, read from the environment string
 * resources.
 */
class EnvironmentSource @Inject constructor(
    @ApplicationContext context: Context
) {
    /**
     * All reads happen in the constructor, so a missing resource fails as soon as the object is
     * built, not when a value is first used.
     */
    val apiUrl: String = context.getString(R.string.api_url)
    val personalisationUrl: String = context.getString(R.string.personalisation_url)
    val mentionMeTagUrl: String = context.getString(R.string.mention_me_tag_url)
    val mentionMeReferredUrl: String = context.getString(R.string.mention_me_referred_url)
    val userAgent: String = context.getString(R.string.user_agent)
    val environmentType: String = context.getString(R.string.environment_type)
    val paymentLibraryKey: String = context.getString(R.string.payment_library_key)
    val pusherKey: String = context.getString(R.string.pusher_key)
    val pusherHost: String = context.getString(R.string.pusher_host)
    /**
     * This is the only value read from an integer resource; all the others are strings.
     */
    val pusherPort: Int = context.resources.getInteger(R.integer.pusher_port)
    val contentfulKey: String = context.getString(R.string.contentful_key)
    val contentfulSpace: String = context.getString(R.string.contentful_space)
    val contentfulUrl: String = context.getString(R.string.contentful_url)
    val optimizelyKey: String = context.getString(R.string.optimizely_key)
    val optimizelyUrl: String = context.getString(R.string.optimizely_url)
    val zendeskChannelKey: String = context.getString(R.string.zendesk_channel_key)
}
