/*
 * Immutable screen state; the view model replaces it through copy on every change.
 */
package com.ralnoria.presentation.orders.deliverydate

data class ChangeDeliveryConfirmationViewState(
    val isLoading: Boolean = false,
    val updateAllDeliveries: Boolean = false,
)
