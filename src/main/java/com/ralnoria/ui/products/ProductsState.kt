/*
 * Immutable products-screen snapshot, changed by copy, holding filters, popups, layout and a fetch
 * counter.
 */
package com.ralnoria.ui.products

import com.ralnoria.browse.filtering.products.ProductsFilter

data class ProductsState(
    val filters: List<ProductsFilter> = emptyList(),
    val fetchCounter: Int = 0,
    val isFavoriteSavedHintVisible: Boolean = false,
    val upgradePopup: ProductsUpgradePopup? = null,
    val isEmailDiscountPopupVisible: Boolean = false,
    val listViewType: ProductsListViewType = ProductsListViewType.SINGLE
) {
    /**
     * True only above 3: a counter of 3 gives false, 4 gives true.
     */
    val isFetchLimitReached get() = fetchCounter > MAX_PRODUCTS_FETCH_RETRIES

    companion object {
        private const val MAX_PRODUCTS_FETCH_RETRIES = 3
    }
}
