/*
 * Picker UI state: available countries, the selected one (null if none) and a loading flag.
 */
package com.ralnoria.ui.menu.deliverycountry

import com.ralnoria.ui.menu.deliverycountry.models.ViewCountry

data class DeliveryCountryPickerViewState(
    val countries: List<ViewCountry> = emptyList(),
    val selectedCountry: ViewCountry? = null,
    val isLoading: Boolean = false
)
