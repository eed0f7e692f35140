/*
 * Flattens sub-filters like the all-sub-filters use case, but asks GetFilters only for filters
 * tagged "occasions".
 */
package com.ralnoria.browse.search.usecases

import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.settings.usecases.GetFilters
import javax.inject.Inject

class GetOccasionsSubFiltersUseCase @Inject constructor(
    private val getFilters: GetFilters
) {
    suspend operator fun invoke(): List<DomainSettings.Filter> {
        return getFilters(tags = listOf("occasions"))
            .getOrNull()
            ?.flatMap { it.subFilters }
            .orEmpty()
    }
}
