/*
 * Narrows the settings filters to those whose id matches a requested tag, case-insensitively; an
 * empty tag list keeps every filter.
 */
package com.ralnoria.settings.usecases

import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.utils.asyncFilter
import javax.inject.Inject

class GetFilters @Inject constructor(
    private val getAllSettings: GetAllSettings,
) {
    suspend operator fun invoke(forceRefresh: Boolean = false, tags: List<String> = emptyList()): Result<List<DomainSettings.Filter>> {
        return runCatching {
            // A failed settings load becomes an empty list, not a failed Result.
            val allFilters = getAllSettings(forceRefresh = forceRefresh).getOrNull()?.filters.orEmpty()
            if (tags.isEmpty()) {
                allFilters
            } else {
                allFilters.asyncFilter { it.id.lowercase() in tags.map(String::lowercase) }
            }
        }
    }
}
