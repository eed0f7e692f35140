/*
 * Exposes synchronous, non-null configuration values: a production flag, string keys, hosts and
 * URLs for external services, and one Int port.
 */
package com.ralnoria.repository

interface EnvironmentRepository {
    fun isProduction(): Boolean
    fun getPaymentLibraryKey(): String
    fun getContentfulSpace(): String
    fun getContentfulKey(): String
    fun getContentfulUrl(): String
    fun getPusherKey(): String
    fun getPusherHost(): String
    fun getPusherPort(): Int
    fun getMentionMeReferredUrl(): String
}
