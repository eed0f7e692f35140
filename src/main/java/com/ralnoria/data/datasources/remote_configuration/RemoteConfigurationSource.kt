/*
 * Decides feature flags and tracks events through an Optimizely client for one user context that
 * is kept in memory. Every suspend entry point goes through getUserContext. Under a mutex,
 * getUserContext reuses the cached context when its market attribute matches the incoming shipping
 * country and refreshes its attributes. Otherwise it initialises the manager and creates a new
 * context with a fresh random visitor id. initialise only fills that cache, and
 * getOptimizelyUserId reads it without locking, returning null until a context exists.
 */
package com.ralnoria.data.datasources.remote_configuration

import android.content.Context
import com.ralnoria.data.datasources.remote_configuration.model.FeatureVariation
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.models.remote_configuration.RemoteFeatureFlagId
import com.ralnoria.models.remote_configuration.RemoteUserAttributes
import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.android.sdk.OptimizelyStartListener
import com.optimizely.ab.optimizelydecision.OptimizelyDecision
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

/***
 * This class is a wrapper around Optimizely RemoteConfig Android SDK.
 */
class RemoteConfigurationSource @Inject constructor(
    private val optimizelyManager: OptimizelyManager,
    @ApplicationContext private val applicationContext: Context,
) {

    /**
     * Cached context shared by all calls; it is replaced only when it is null or the market
     * derived from the shipping country changes.
     */
    private var userContext: OptimizelyUserContext? = null

    /**
     * Serialises getUserContext so concurrent callers don't each start initialisation; the lock
     * stays held across the suspension until onStart resumes the caller.
     */
    private val mutex = Mutex()

    suspend fun initialise(userAttributes: RemoteUserAttributes) {
        getUserContext(userAttributes)
    }

    /**
     * Reads the field directly, so a call racing with initialisation may still see null.
     */
    fun getOptimizelyUserId(): String? = userContext?.userId

    suspend fun getFeature(
        featureID: RemoteFeatureFlagId,
        userAttributes: RemoteUserAttributes,
    ): FeatureVariation {
        val userContext = getUserContext(userAttributes)
        // The decision is made against the attributes just written by getUserContext, so changes
        // to login state or app version apply on this call.
        val decision = userContext.decide(featureID.key)
        Timber.v("Feature variation: $decision")
        // Feature flags report no experiment name when the decision came from a default rollout,
        // and a missing variables map becomes empty.
        return FeatureVariation(
            id = featureID,
            userId = decision.userContext?.userId,
            variation = decision.variationKey,
            experimentName = getExperimentName(decision),
            isEnabled = decision.enabled,
            variables = decision.variables.toMap() ?: emptyMap(),
        )
    }

    private fun getExperimentName(decision: OptimizelyDecision): String? {
        // For example, ruleKey "default-rollout-42" gives null, while "checkout_test" is returned
        // unchanged.
        return if (decision.ruleKey == null || decision.ruleKey?.startsWith("default-rollout") == true) null else decision.ruleKey
    }

    suspend fun trackEvent(event: RemoteConfigurationEvent, userAttributes: RemoteUserAttributes) {
        Timber.v("Tracking event: $event")
        val userContext = getUserContext(userAttributes)
        userContext.trackEvent(event.key, event.eventProperties)
    }

    private suspend fun getUserContext(userAttributes: RemoteUserAttributes): OptimizelyUserContext {
        mutex.lock()
        try {
            val userContext = userContext
            // A market change discards the cached context, so the user gets a new vuid. For
            // example, cached "uk" with shippingCountryId 6 maps to "de", differs, and
            // reinitialises.
            if (userContext != null && isSameMarket(userContext, userAttributes)) {
                setAttributes(userContext, userAttributes)
                return userContext
            }
            return suspendCoroutine { continuation ->
                optimizelyManager.initialize(
                    applicationContext,
                    null,
                    object : OptimizelyStartListener {
                        override fun onStart(optimizelyClient: OptimizelyClient) {
                            // The new context gets a fresh random id, so the id is not kept across
                            // market changes or process restarts.
                            val uc: OptimizelyUserContext? =
                                optimizelyClient.createUserContext(makeVuid())
                            if (uc != null) {
                                Timber.d("Optimizely correctly initialized. User ID: ${uc.userId}")
                                Timber.v("User attributes: $userAttributes")
                                // The field is set before resuming so that the caller and later
                                // calls see the same cached instance.
                                this@RemoteConfigurationSource.userContext =
                                    setAttributes(uc, userAttributes)
                                continuation.resume(this@RemoteConfigurationSource.userContext!!)
                            } else {
                                // The exception surfaces from the suspended getUserContext call in
                                // whichever public method triggered it.
                                continuation.resumeWithException(IllegalStateException("User context is null"))
                            }
                        }
                    }
                )
            }
        } finally {
            // The finally block releases the lock on both the cached and the fresh path, including
            // when onStart resumed with an exception.
            mutex.unlock()
        }
    }

    /**
     * Overwrites all nine attributes on every call. Platform is fixed to "android", and market
     * comes from toMarket. The same context is returned, so it can be used inline.
     */
    internal fun setAttributes(userContext: OptimizelyUserContext, userAttributes: RemoteUserAttributes): OptimizelyUserContext {
        userContext.setAttribute(
            UserAttributes.PLATFORM.key,
            "android"
        )
        userContext.setAttribute(
            UserAttributes.MARKET.key,
            toMarket(userAttributes.shippingCountryId)
        )
        userContext.setAttribute(
            UserAttributes.LOGGED_IN.key,
            userAttributes.isLoggedIn
        )
        userContext.setAttribute(
            UserAttributes.APP_FIRST_SESSION.key,
            userAttributes.isFirstAppSession
        )
        userContext.setAttribute(
            UserAttributes.ANDROID_VERSION.key,
            userAttributes.androidVersion
        )
        userContext.setAttribute(
            UserAttributes.SDK_VERSION.key,
            userAttributes.sdkVersion
        )
        userContext.setAttribute(
            UserAttributes.APP_VERSION.key,
            userAttributes.appVersion
        )
        userContext.setAttribute(
            UserAttributes.APP_VERSION_CODE.key,
            userAttributes.appVersionCode
        )
        userContext.setAttribute(
            UserAttributes.BRAND.key,
            userAttributes.brand
        )
        return userContext
    }

    /**
     * Because unknown ids map to "uk", switching between id 1 and an unknown id such as 99 counts
     * as the same market.
     */
    private fun isSameMarket(
        userContext: OptimizelyUserContext,
        userAttributes: RemoteUserAttributes,
    ) =
        userContext.attributes[UserAttributes.MARKET.key] == toMarket(userAttributes.shippingCountryId)

    // Prefixed id without dashes, cut to at most 32 characters
    internal fun makeVuid(): String = ("vuid_" + UUID.randomUUID().toString()
        .replace("-", "")
        .lowercase())
        .take(32)

    /**
     * Any id not listed falls back to "uk"; for example, 99 gives "uk".
     */
    private fun toMarket(shippingCountryId: Int) = when (shippingCountryId) {
        1 -> "uk"
        2 -> "ire"
        6 -> "de"
        7 -> "at"
        41 -> "nl"
        42 -> "be"
        else -> "uk"
    }

    private enum class UserAttributes {
        PLATFORM,
        MARKET,
        LOGGED_IN,
        APP_FIRST_SESSION,
        ANDROID_VERSION,
        SDK_VERSION,
        APP_VERSION,
        APP_VERSION_CODE,
        BRAND;

        /**
         * The key is the lowercased constant name; for example, APP_VERSION_CODE gives
         * "app_version_code".
         */
        val key: String = name.lowercase()
    }
}
