/*
 * Holds the banner's 12 dp padding and gap values and its two text styles. Both styles copy
 * headline5 at 14 sp with a 20 sp line height; they differ only in weight, W700 for the title and
 * W400 for the description.
 */
package com.ralnoria.presentation.shared.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.ui.shared.headline5

val bannerPadding = 12.dp
val bannerIconToTextPadding = 12.dp
val bannerTitleToDescriptionPadding = 4.dp

val bannerTitleTextStyle: TextStyle
    @Composable get() = headline5.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.W700,
        lineHeight = 20.sp
    )

val bannerDescriptionTextStyle: TextStyle
    @Composable get() = headline5.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 20.sp
    )
