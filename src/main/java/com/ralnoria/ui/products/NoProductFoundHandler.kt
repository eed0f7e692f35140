/*
 * Handles an empty product carousel by first sending a warning with the current product count to
 * Bugsnag, then either retrying the fetch or ending the loading state. A retry happens only for a
 * forced refresh with no active filters, and it bumps the model's fetch counter before forwarding
 * every argument unchanged.
 */
package com.ralnoria.ui.products

import com.ralnoria.browse.filtering.products.countFilters
import com.ralnoria.model.SkuFilter
import com.ralnoria.ui.custom.FilterBarFragment
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import java.lang.ref.WeakReference

internal suspend fun handleNoProductFound(
    forceRefresh: Boolean,
    model: ProductsViewModel,
    selectedFilter: SkuFilter?,
    scrollToTop: Boolean,
    onProductsUpdated: ((Int) -> Unit)?,
    filterBarRef: WeakReference<FilterBarFragment>?,
    restoreBasket: Boolean,
    onBasketRestored: (() -> Unit)?,
) {
    Bugsnag.notify(Exception("no_product_found_on_carousel")) {
        it.severity = Severity.WARNING
        it.addMetadata(
            "details",
            "product_count",
            model.products.size,
        )
        // Returning true lets Bugsnag send the report.
        true
    }
    // With any filter active or no forced refresh, the empty result ends loading instead of
    // starting a retry.
    if (forceRefresh && countFilters(model.productsState.filters) == 0) {
        model.incrementFetchCounter()
        // The retry is never a titled grid's.
        model.fetchProductsInternally(
            forceRefresh = forceRefresh,
            selectedFilter = selectedFilter,
            scrollToTop = scrollToTop,
            onProductsUpdated = onProductsUpdated,
            filterBarRef = filterBarRef,
            restoreBasket = restoreBasket,
            onBasketRestored = onBasketRestored,
            isTitledGrid = false,
        )
    } else {
        model.loading(isLoading = false)
    }
}
