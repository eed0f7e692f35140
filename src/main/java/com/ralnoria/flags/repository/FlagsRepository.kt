/*
 * Suspending get/set pairs for a first-run flag, whose getter may return null, and a
 * multi-order-discount-shown flag.
 */
package com.ralnoria.flags.repository

interface FlagsRepository {

    suspend fun isFirstRun(): Boolean?
    suspend fun setFistRun(firstRun: Boolean)

    suspend fun setHasDisplayedMultiOrderDiscount(hasDisplayed: Boolean)
    suspend fun hasDisplayedMultiOrderDiscount(): Boolean
}
