package com.ralnoria.presentation.products.refine

import com.ralnoria.browse.filtering.products.HighToLowPriceFilter
import com.ralnoria.browse.filtering.products.LowToHighPriceFilter
import com.ralnoria.browse.filtering.products.NextDayDeliveryFilter
import com.ralnoria.browse.filtering.products.RecommendedFilter
import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection

/**
 * Sections for the refine previews.
 */
internal object RefineStubs {
    /** The sort section with price low to high selected. */
    val SORT_ASCENDING_VIEW_SECTION = ViewRefineSection.Sort(
        listOf(
            ViewRefineOption(RecommendedFilter),
            ViewRefineOption(NextDayDeliveryFilter),
            ViewRefineOption(LowToHighPriceFilter, isSelected = true),
            ViewRefineOption(HighToLowPriceFilter),
        )
    )
}
