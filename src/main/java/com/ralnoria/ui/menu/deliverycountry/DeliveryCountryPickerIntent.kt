/*
 * Models user input to the picker; selecting a country carries the chosen ViewCountry.
 */
package com.ralnoria.ui.menu.deliverycountry

import com.ralnoria.ui.menu.deliverycountry.models.ViewCountry

sealed interface DeliveryCountryPickerIntent {
    data class OnCountrySelected(val viewCountry: ViewCountry) : DeliveryCountryPickerIntent
}
