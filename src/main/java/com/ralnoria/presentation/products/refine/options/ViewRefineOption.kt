/*
 * Pairs a products filter with its selection state and result count, and turns the filter into the
 * label shown for the option.
 */
package com.ralnoria.presentation.products.refine.options

import android.content.Context

import com.ralnoria.R
import com.ralnoria.browse.filtering.products.DeliverableFromFilter
import com.ralnoria.browse.filtering.products.HighToLowPriceFilter
import com.ralnoria.browse.filtering.products.LowToHighPriceFilter
import com.ralnoria.browse.filtering.products.NextDayDeliveryFilter
import com.ralnoria.browse.filtering.products.ProductsFilter
import com.ralnoria.browse.filtering.products.RecommendedFilter
import com.ralnoria.browse.filtering.products.WhatsNewFilter
import com.ralnoria.browse.filtering.search.ProductsSearchFilter
import com.ralnoria.presentation.common.dates.formatToWeekdayDayMonth

/**
 * When only a filter is given, the option starts unselected with a result count of 0.
 */
data class ViewRefineOption(
    val filter: ProductsFilter,
    val isSelected: Boolean = false,
    val resultCount: Int = 0
) {
    /**
     * The when has no else branch, so a new ProductsFilter subtype will not compile until it gets
     * a case here. Delivery-from options show their formatted date rather than a string resource,
     * and search filters give an empty title.
     */
    fun getTitle(context: Context): String = when (filter) {
        is DeliverableFromFilter -> filter.date.formatToWeekdayDayMonth()
        RecommendedFilter -> context.getString(R.string.products_sort_recommended)
        NextDayDeliveryFilter -> context.getString(R.string.products_sort_available)
        WhatsNewFilter -> context.getString(R.string.products_sort_new)
        LowToHighPriceFilter -> context.getString(R.string.products_sort_price_low)
        HighToLowPriceFilter -> context.getString(R.string.products_sort_price_high)
        is ProductsSearchFilter -> ""
    }
}
