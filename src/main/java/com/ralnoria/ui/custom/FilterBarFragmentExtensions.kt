package com.ralnoria.ui.custom

import com.ralnoria.model.SkuFilter

fun FilterBarFragment.findFilterById(
    filters: List<SkuFilter>,
    id: String,
    onFilterFound: (SkuFilter, SkuFilter?, Int)->Unit)
{
    // The position of the matching filter is passed on to the callback
    val filterPosition = filters.indexOfFirst { it.id == id }
    // With no filter of that id, the callback is never called.
    if (filterPosition != -1) {
        val mainFilter = filters[filterPosition]
        // The subFilter is only found when it shares the main filter's id; otherwise it is null.
        val subFilter = mainFilter.subFilters?.firstOrNull { it.id == id }

        onFilterFound(mainFilter, subFilter, filterPosition)
    }
}

fun FilterBarFragment.getSelectedFiltersNamesJoined(mainFilter: SkuFilter?, subFilter: SkuFilter?): String? {
    // For "Roses" and a subFilter named "Red" this gives "Roses|Red". A null or empty subFilter
    // name gives just "Roses".
    return if (mainFilter == null) null else buildString {
        append(mainFilter.name)

        subFilter?.name?.takeIf { it.isNotEmpty() }?.let {
            append("|$it")
        }
    }
}


/**
 * Function to extract filter and subFilter matching a tag
 * @param tag the tag used to fetch values
 * @param filters the filter bar filters to search the tag in
 * @return the first matching mainFilter, subFilter and position
 */
fun searchTag(tag: String, filters: List<SkuFilter>): SearchTagResult {
    // A main filter's own tags are checked before its subFilters, and the first position that
    // matches wins. With no match, an empty result is returned.
    filters.forEachIndexed { position, filter ->
        if (filter.tags.contains(tag)) {
            return SearchTagResult(mainFilter = filter, position = position)
        }
        val subFilter = filter.subFilters?.firstOrNull { it.tags.contains(tag) }
        if (subFilter != null) {
            return SearchTagResult(filter, subFilter, position)
        }
    }
    return SearchTagResult()
}
