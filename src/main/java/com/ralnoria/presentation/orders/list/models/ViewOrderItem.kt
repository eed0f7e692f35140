package com.ralnoria.presentation.orders.list.models

import androidx.annotation.DrawableRes

/**
 * Display-ready order row; stateResource must be a drawable resource ID.
 */
data class ViewOrderItem(
    val id: Int,
    val recipientName: String,
    val orderDate: String,
    val isEditable: Boolean,
    @DrawableRes val stateResource: Int,
)
