/*
 * Holds the order list's loading, end-of-list and pending-refresh flags.
 */
package com.ralnoria.presentation.orders.list

data class OrdersViewState(
	val isRefreshingOrders: Boolean = true,
	val areOrdersFinished: Boolean = false,
	val orderBeingUpdated: Int? = null,
)
