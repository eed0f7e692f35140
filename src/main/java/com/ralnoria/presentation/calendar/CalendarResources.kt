/*
 * Holds the calendar's visual settings: colour resource ids, border and corner sizes, and text
 * styles for day cells, month and week headers and shipping prices. The text styles are composable
 * getters because colorResource reads colours from the current composition, so they can only be
 * read inside composable code.
 */
package com.ralnoria.presentation.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body5
import com.ralnoria.ui.shared.body6
import com.ralnoria.ui.shared.emphasize
import com.ralnoria.ui.shared.headline5

/**
 * Both constants are resource ids, not colours, so callers must resolve them with colorResource
 * before drawing.
 */
const val shippingPriceBackgroundColor = R.color.brand_lemon
const val weekHeaderDividerColor = R.color.brand_linen_20

val dayBorderWidth = 1.dp
val dayTopCornerRadius = 2.dp

val dayTextStyle: TextStyle
    @Composable
    get() = body3.copy(
        color = colorResource(id = R.color.brand_black),
    )

val selectedDayTextStyle: TextStyle
    @Composable
    get() = body3.emphasize().copy(
        color = colorResource(id = R.color.brand_black),
    )

val disabledDayTextStyle: TextStyle
    @Composable
    get() = body3.copy(
        color = colorResource(id = R.color.brand_grey_30),
    )

val monthHeaderTextStyle: TextStyle
    @Composable
    get() = headline5.copy(
        color = colorResource(id = R.color.brand_black),
        fontSize = 20.sp,
    )

val weekHeaderTextStyle: TextStyle
    @Composable
    get() = body6.copy(
        color = colorResource(id = R.color.brand_grey_60),
    )

val shippingPriceTextStyle: TextStyle
    @Composable
    get() = body5.emphasize().copy(
        color = colorResource(id = R.color.brand_black),
        lineHeight = 16.sp,
    )

/**
 * Only a day that is both enabled and selected gets the linen fill. A selected but disabled day
 * gets the platform transparent colour, the same as an unselected one.
 */
fun dayBackgroundColor(
    selected: Boolean,
    enabled: Boolean,
) = if (enabled && selected) R.color.brand_linen_10 else android.R.color.transparent

fun dayBorderColor(
    selected: Boolean,
    enabled: Boolean,
) = if (enabled && selected) R.color.brand_black else android.R.color.transparent
