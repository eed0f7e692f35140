package com.ralnoria.ui.products

import com.ralnoria.ui.custom.FilterBarFragment

/**
 * Asks the given filter bar to update its shipping country flag.
 */
internal suspend fun updateFilterBarFlag(filterBar: FilterBarFragment) {
    filterBar.updateShippingCountryFlag()
}
