/*
 * Converts one API filter entry into a domain Filter. Missing id, parent id, type and name become
 * empty strings, missing tags an empty list, and a missing jump flag false, so callers never see
 * nulls there apart from weight and delivery date.
 */
package com.ralnoria.data.settings.model.mapper

import com.ralnoria.appshared.models.ContentsAttributesContentInnerFiltersInner
import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.utils.DateFormatter
import javax.inject.Inject

class ApiSettingsFilterMapper @Inject constructor(
    private val dateFormatter: DateFormatter,
) {
    /**
     * The sub filters passed in become this filter's children. Weight is copied unchanged. The
     * delivery date is null for both a null and an empty string; any other value is parsed by
     * dateFormatter as year-month-day.
     */
    fun mapFromApi(
        input: ContentsAttributesContentInnerFiltersInner,
        subFilters: List<ContentsAttributesContentInnerFiltersInner>,
    ): DomainSettings.Filter =
        DomainSettings.Filter(
            id = input.id ?: "",
            parentId = input.parentFilterId ?: "",
            weight = input.weight,
            type = input.appType ?: "",
            tags = input.tags ?: emptyList(),
            name = input.name ?: "",
            jumpToFirstPositionOnTap = input.jumpToFirstPositionOnTap ?: false,
            deliveryDate = input
                .defaultDeliveryDate
                ?.takeIf { it.isNotEmpty() }
                ?.let { dateFormatter.getLocalDateFromYearMonthDay(it) },
            // Sub filters are mapped one level deep only
            subFilters = subFilters.map { mapFromApi(it, emptyList()) }
        )
}
