/*
 * Builds the "refineFilterApplied" event from the list of product filters that were applied. Its
 * three params are derived again on every read: the first sort filter mapped to its
 * representation, the first deliverable-from date formatted as day-month-year, and an
 * alphabetical, comma-joined list of added filters. A missing sort or date becomes an empty
 * string, and the event is linked to the ApplyFilter remote-configuration event.
 */
package com.ralnoria.presentation.heap.event

import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.HighToLowPriceFilter
import com.ralnoria.browse.filtering.products.LowToHighPriceFilter
import com.ralnoria.browse.filtering.products.NextDayDeliveryFilter
import com.ralnoria.browse.filtering.products.ProductsFilter
import com.ralnoria.browse.filtering.products.RecommendedFilter
import com.ralnoria.browse.filtering.products.WhatsNewFilter
import com.ralnoria.models.remote_configuration.RemoteConfigurationEvent
import com.ralnoria.presentation.common.dates.formatToDayMonthYear
import com.ralnoria.presentation.heap.RefineSortRepresentation

class HeapRefineFilterAppliedEvent(private val filters: List<ProductsFilter>) : HeapEvent() {
    override val eventName: String = "refineFilterApplied"
    override val params: Map<String, String>
        get() = mapOf(
            "sortBy" to sortByParameter,
            "dateSelected" to formattedDeliveryDate.orEmpty(),
            "addedFiltersAlphabetical" to addedFilters
        )

    /**
     * Only the first Sort in the list counts, and any other sort type or no sort at all yields an
     * empty string.
     */
    private val sortByParameter: String
        get() = when (val sort = filters.filterIsInstance<ProductsFilter.Sort>().firstOrNull()) {
            is LowToHighPriceFilter -> RefineSortRepresentation.PriceLowToHigh.value
            is HighToLowPriceFilter -> RefineSortRepresentation.PriceHighToLow.value
            is NextDayDeliveryFilter -> RefineSortRepresentation.NextDayDelivery.value
            is RecommendedFilter -> RefineSortRepresentation.Recommended.value
            is WhatsNewFilter -> RefineSortRepresentation.WhatsNew.value
            else -> ""
        }
    private val addedFilters: String
        get() =
            mutableListOf<String>().apply {
                // The delivery date is the only entry ever added, so the sorted, joined result is
                // either empty or that single entry.
                if (deliveryDateFilterRepresentation != null) add(deliveryDateFilterRepresentation.orEmpty())
            }.sorted().joinToString(", ")

    private val deliveryDateFilterRepresentation: String?
        get() = formattedDeliveryDate?.let { "specificDate:$it" }

    /**
     * Null when there is no DeliverableFromFilter or when its date is null.
     */
    private val formattedDeliveryDate: String?
        get() = filters.filterIsInstance<DeliverableFromFilter>().firstOrNull()
            ?.date?.formatToDayMonthYear()

    override val remoteConfigurationEvent = RemoteConfigurationEvent.ApplyFilter
}
