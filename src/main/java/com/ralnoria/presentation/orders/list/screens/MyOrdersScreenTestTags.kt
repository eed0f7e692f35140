/*
 * Holds the tags and content description that the orders-list screen and its UI tests share to
 * find the header, the list, the loading indicator and each row's elements.
 */
package com.ralnoria.presentation.orders.list.screens

object MyOrdersScreenTestTags {
    const val OrdersListHeader = "OrdersListHeader"
    const val OrdersList = "OrdersList"
    const val OrdersListLoadingIndicator = "OrdersListLoadingIndicator"
    const val OrdersListItemRecipientName = "OrdersListItemRecipientName"
    const val OrdersListItemDate = "OrdersListItemDate"

    const val OrdersListItemEditButton = "OrdersListItemEditButton"
    const val OrdersListItemStatusContentDescription = "Order Status"

    const val ScreenTestTag = "MyOrdersScreen"
}
