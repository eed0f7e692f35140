/*
 * Builds the domain filter list from the top-level filters, attaching to each one the sub filters
 * whose parentFilterId equals its id.
 */
package com.ralnoria.data.settings.model.mapper

import com.ralnoria.appshared.models.ContentsAttributesContentInnerFiltersInner
import com.ralnoria.settings.model.DomainSettings
import javax.inject.Inject

class ApiSettingsFiltersMapper @Inject constructor(
    private val apiSettingsFilterMapper: ApiSettingsFilterMapper,
) {
    /**
     * Output keeps the order of filters. Sub filters matching no top filter are dropped. Two
     * filters with a null id would both pick up every sub filter with a null parentFilterId.
     */
    fun mapFromApi(
        filters: List<ContentsAttributesContentInnerFiltersInner>,
        subFilters: List<ContentsAttributesContentInnerFiltersInner>,
    ): List<DomainSettings.Filter> =
        filters.map { filter ->
            apiSettingsFilterMapper.mapFromApi(
                input = filter,
                subFilters = subFilters.filter { it.parentFilterId == filter.id },
            )
        }
}
