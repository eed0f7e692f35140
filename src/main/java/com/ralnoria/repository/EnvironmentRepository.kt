package com.ralnoria.repository

/**
 * All values are read-only and non-null, so every implementation must supply each string.
 */
interface EnvironmentRepository {
    val isProduction: Boolean
    val paymentLibraryKey: String
    val contentfulSpace: String
    val contentfulKey: String
    val pusherKey: String
    val mentionMeReferredUrl: String
}
