/*
 * Holds shared padding and a title text style for the screens that change an order's delivery
 * date.
 */
package com.ralnoria.presentation.orders.changedelivery

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.ui.shared.headline4

val changeDeliverySelectDatePaddingValues = PaddingValues(horizontal = 8.dp, vertical = 12.dp)

/**
 * As a composable getter, it can only be read during composition, and each read copies headline4
 * at 20sp.
 */
val changeDeliveryConfirmationTitleTextStyle @Composable get() = headline4.copy(fontSize = 20.sp)
