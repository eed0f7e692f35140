/*
 * Gathers the style constants for the product screens: font families and weights, text sizes, line
 * heights, spacings, image heights and colour resource ids. Most of them come in pairs, one for
 * the single view and one for the grid view. The three TextStyle values are getters, so their
 * values are worked out on each read rather than stored once.
 */
package com.ralnoria.presentation.products

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.R
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.buttonText1
import com.ralnoria.ui.shared.buttonText2
import com.ralnoria.ui.theme.regularFontFamily
import com.ralnoria.ui.theme.tiemposFontFamily

val subscriptionCardTitleForceUppercase = false

val productTitleFontFamily: FontFamily = regularFontFamily

val productTitleFontWeight = FontWeight.W500

val productSendButtonLetterSpacing = 0.sp

val productSendButtonTextStyleSingleView: TextStyle
    @Composable get() = buttonText1

val productSendButtonTextStyleGridView: TextStyle
    @Composable get() = buttonText2

val productInfoVerticalArrangementSpacing = 8.dp

/**
 * This is a copy of body3 with only the line height changed to 25 sp; every other attribute stays
 * as body3 sets it.
 */
val productDescriptionTextStyle: TextStyle
    @Composable get() = body3.copy(lineHeight = 25.sp)

val emailDiscountTitleFontFamily: FontFamily = tiemposFontFamily

val subscriptionCardTitleFontFamily: FontFamily = regularFontFamily

val subscriptionCardTitleFontWeight = FontWeight.W800

val subscriptionCardTitleFontSize = 24.sp

/**
 * This is an Android colour resource id, not a Color, so it must be resolved, for example with
 * colorResource, before it is drawn.
 */
val subscriptionCardBackground = R.color.brand_white

val subscriptionCardDescriptionButtonInterval = 12.dp

val subscriptionCardMinImageHeight = 260.dp

val productImagesActiveIndicatorColor = R.color.brand_pine_60

val productDescriptionBoldWeight = FontWeight.Medium

val productImageHeightSingleView = 346.dp

val productImageHeightGridView = 164.dp

/**
 * The f suffix gives Float-based sp values; 20f.sp and 20.sp produce the same TextUnit.
 */
val productNameFontSizeSingleView = 20f.sp

val productNameFontSizeGridView = 16f.sp

val productNameLineHeightSingleView = 28.sp

val productNameLineHeightGridView = 20.sp

val productDescriptionFontSizeSingleView = 14f.sp

val productDescriptionFontSizeGridView = 12f.sp

val productDescriptionLineHeightSingleView = 20f.sp

val productDescriptionLineHeightGridView = 16f.sp
