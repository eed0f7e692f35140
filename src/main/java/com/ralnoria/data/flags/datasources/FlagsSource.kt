/*
 * Wraps AppPersistence entries as suspend getters and setters for the first-run flag, the next
 * order page URL and the multi-order discount flag. The first two are read with getOrNull, so
 * their readers receive nullable values.
 */
package com.ralnoria.data.flags.datasources

import com.ralnoria.data.io.persistence.AppPersistence
import javax.inject.Inject

class FlagsSource @Inject constructor(
    private val appPersistence: AppPersistence
) {
    suspend fun isFirstRun(): Boolean? {
        return appPersistence.isFirstRun.getOrNull()
    }

    suspend fun setFistRun(firstRun: Boolean) {
        appPersistence.isFirstRun.set(firstRun)
    }

    suspend fun getOrderNextPageUrl(): String? {
        return appPersistence.orderNextPageUrl.getOrNull()
    }

    /**
     * The parameter is nullable, so null can be passed straight to the persisted entry.
     */
    suspend fun setOrderNextPageUrl(pageUrl: String?) {
        appPersistence.orderNextPageUrl.set(pageUrl)
    }

    suspend fun hasDisplayedMultiOrderDiscount(): Boolean {
        // Passes false to get, so this read returns a non-null Boolean, unlike the getOrNull reads
        // above.
        return appPersistence.hasDisplayedMultiOrderDiscount.get(false)
    }

    suspend fun setHasDisplayedMultiOrderDiscount(hasDisplayed: Boolean) {
        appPersistence.hasDisplayedMultiOrderDiscount.set(hasDisplayed)
    }
}
