/*
 * Renders a refine screen from fixed data with callbacks that do nothing. It builds four delivery
 * date options and five sort options, and places them in a delivery date section and a sort
 * section.
 */
package com.ralnoria.presentation.products.refine

import androidx.compose.runtime.Composable
import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.HighToLowPriceFilter
import com.ralnoria.browse.filtering.products.LowToHighPriceFilter
import com.ralnoria.browse.filtering.products.NextDayDeliveryFilter
import com.ralnoria.browse.filtering.products.RecommendedFilter
import com.ralnoria.browse.filtering.products.WhatsNewFilter
import com.ralnoria.presentation.products.refine.options.ViewRefineOption
import com.ralnoria.presentation.products.refine.sections.ViewRefineSection
import java.time.LocalDate

/**
 * The range 0L..3L yields today plus the next three days, whereas RefineManager starts from
 * tomorrow. No option here goes through selection.
 */
internal val lambda_1: @Composable () -> Unit = {
    val deliveryOptions = (0L..3L)
        .map { DeliverableFromFilter(LocalDate.now().plusDays(it)) }
        .map { ViewRefineOption(it) }
    val sortOptions = listOf(
        ViewRefineOption(RecommendedFilter), ViewRefineOption(NextDayDeliveryFilter), ViewRefineOption(
            WhatsNewFilter
        ),
        ViewRefineOption(LowToHighPriceFilter), ViewRefineOption(HighToLowPriceFilter)
    )
    val sections = listOf(ViewRefineSection.DeliveryDate(deliveryOptions), ViewRefineSection.Sort(sortOptions))
    RefineScreen(
        onCloseClicked = {}, onRefineClicked = {}, refineSections = sections,
        onOptionClicked = { _ , _ -> }, onMoreDatesClicked = {}
    )
}
