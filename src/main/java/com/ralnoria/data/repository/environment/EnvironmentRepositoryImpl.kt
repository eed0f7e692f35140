/*
 * Exposes the build environment's settings by reading each one straight from EnvironmentSource on
 * every call, with no caching or checks. The only logic is the production test, which compares the
 * source's type string against a lowercased enum name.
 */
package com.ralnoria.data.repository.environment

import com.ralnoria.data.datasources.environment.EnvironmentSource
import com.ralnoria.repository.EnvironmentRepository
import javax.inject.Inject

class EnvironmentRepositoryImpl @Inject constructor(
    private val environmentSource: EnvironmentSource
) : EnvironmentRepository {

    /**
     * True only when the source's type string equals "production" exactly; "Production", "staging"
     * or any other value gives false.
     */
    override fun isProduction(): Boolean =
        environmentSource.environmentType == EnvironmentType.PRODUCTION.key()

    override fun getPaymentLibraryKey(): String =
        environmentSource.paymentLibraryKey

    override fun getMentionMeReferredUrl(): String =
        environmentSource.mentionMeReferredUrl

    override fun getPusherKey(): String =
        environmentSource.pusherKey

    override fun getPusherHost(): String =
        environmentSource.pusherHost

    override fun getPusherPort(): Int =
        environmentSource.pusherPort

    override fun getContentfulKey(): String =
        environmentSource.contentfulKey

    override fun getContentfulSpace(): String =
        environmentSource.contentfulSpace

    override fun getContentfulUrl(): String =
        environmentSource.contentfulUrl

    private enum class EnvironmentType {
        PRODUCTION,
        STAGING;

        /**
         * Lowercases the enum name into the form compared in isProduction, for example PRODUCTION
         * gives "production".
         */
        fun key() = name.lowercase()
    }
}
