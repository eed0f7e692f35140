/*
 * Declares the picker's single action: the country has changed.
 */
package com.ralnoria.ui.menu.deliverycountry

sealed interface DeliveryCountryPickerAction {
    data object CountryChanged : DeliveryCountryPickerAction
}
