/*
 * Holds styling constants for the delivery-date calendar screen: a zero corner radius, a title
 * text style and the padding around its actions.
 */
package com.ralnoria.presentation.products.refine.deliverydate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.ui.shared.headline5

val deliveryDateCalendarScreenRadius = 0.dp

val deliverDateCalendarScreenTitleTextStyle: TextStyle
    /**
     * This can only be read inside a composition, because colorResource looks up the color from
     * the current resources on each read.
     */
    @Composable get() = headline5.copy(color = colorResource(R.color.brand_black), lineHeight = 20.sp)

val deliverDateCalendarScreenActionPadding = PaddingValues(horizontal = 8.5.dp, vertical = 12.dp)
