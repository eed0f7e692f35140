/*
 * Gathers the sub-filters of every filter that GetFilters returns into one flat list.
 */
package com.ralnoria.browse.search.usecases

import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.settings.usecases.GetFilters
import javax.inject.Inject

class GetAllSubFiltersUseCase @Inject constructor(
    private val getFilters: GetFilters
) {
    suspend operator fun invoke(): List<DomainSettings.Filter> {
        return getFilters()
            .getOrNull()
            ?.flatMap { it.subFilters }
            .orEmpty()
    }
}
