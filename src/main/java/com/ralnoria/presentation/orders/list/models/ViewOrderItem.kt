package com.ralnoria.presentation.orders.list.models

import androidx.annotation.DrawableRes
import com.ralnoria.R
import com.ralnoria.domain.orders.OrderFacadeItem
import com.ralnoria.domain.orders.OrderState

/**
 * Display-ready order row; status must be a drawable resource ID.
 */
data class ViewOrderItem(
    val id: Int,
    val title: String,
    val deliveryTime: String,
    val isOrderEditAllowed: Boolean,
    @DrawableRes val status: Int,
) {
    companion object {
        /**
         * A row for previews: drafts can be edited, the other states show their status image.
         */
        fun buildForTest(orderFacadeItem: OrderFacadeItem) = ViewOrderItem(
            id = orderFacadeItem.itemId,
            title = orderFacadeItem.recipientName,
            deliveryTime = orderFacadeItem.createdTimestamp.orEmpty(),
            isOrderEditAllowed = orderFacadeItem.state == OrderState.Draft,
            status = when (orderFacadeItem.state) {
                OrderState.Submitted -> R.drawable.status_confirmed
                OrderState.Delivered -> R.drawable.status_delivered
                else -> R.drawable.status_active
            }
        )
    }
}
