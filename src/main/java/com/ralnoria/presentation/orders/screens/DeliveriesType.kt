/*
 * Enumerates two delivery time categories, past and upcoming.
 */
package com.ralnoria.presentation.orders.screens

enum class DeliveriesType {
    PAST,
    UPCOMING,
}
