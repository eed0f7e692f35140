/*
 * Carries an add-on unavailability message, which may be null, with the previously chosen date.
 */
package com.ralnoria.presentation.orders.deliverydate.error

import java.time.LocalDate

data class ViewAddonNotAvailableError(val message: String?, val previousDate: LocalDate)
