/*
 * Holds one order's display fields as non-null strings plus its order type.
 */
package com.ralnoria.presentation.main.account.models

import com.ralnoria.models.OrderType

data class ViewLatestOrder(
    val id: Int,
    val recipientName: String,
    val deliveryDate: String,
    val imageUrl: String,
    val orderType: OrderType,
)
