/*
 * Implements FlagsRepository by forwarding each call directly to FlagsSource, with no caching or
 * transformation of values.
 */
package com.ralnoria.data.flags

import com.ralnoria.data.flags.datasources.FlagsSource
import com.ralnoria.flags.repository.FlagsRepository
import javax.inject.Inject

class FlagsRepositoryImpl @Inject constructor(
    private val flagsSource: FlagsSource
) : FlagsRepository {
    /**
     * The source's nullable result is returned unchanged, so callers must handle null as well as
     * true and false.
     */
    override suspend fun isFirstRun(): Boolean? {
        return flagsSource.isFirstRun()
    }

    override suspend fun setFistRun(firstRun: Boolean) {
        flagsSource.setFistRun(firstRun)
    }

    override suspend fun hasDisplayedMultiOrderDiscount(): Boolean {
        return flagsSource.hasDisplayedMultiOrderDiscount()
    }

    override suspend fun setHasDisplayedMultiOrderDiscount(hasDisplayed: Boolean) {
        return flagsSource.setHasDisplayedMultiOrderDiscount(hasDisplayed)
    }
}
