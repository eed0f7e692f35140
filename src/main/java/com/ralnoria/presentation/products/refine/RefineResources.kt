/*
 * Holds the shapes, paddings, colors and text styles for the refine screen. The plain values are
 * fixed constants. The @get:Composable getters derive their styles from the shared typography and
 * brand colors each time they are read.
 */
package com.ralnoria.presentation.products.refine

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.ralnoria.R
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.emphasize
import com.ralnoria.ui.shared.headline5

val refineScreenRadius = 0.dp
val refineButtonShape = RoundedCornerShape(2.dp)
const val refineButtonForceUppercase = false

@get:Composable
val refineButtonTextStyle
    get() = emphasize(body4)

/**
 * colorResource can only be called during composition, so these getters are composable and look up
 * the color on every read instead of storing it.
 */
@get:Composable
val refineButtonBorderColor
    get() = colorResource(id = R.color.brand_black)

@get:Composable
val refineButtonActiveFiltersBackgroundColor
    get() = colorResource(id = R.color.brand_linen_10)

/**
 * With two arguments, PaddingValues means 12dp horizontal and 24dp vertical.
 */
val refineScreenSectionsPadding = PaddingValues(12.dp, 24.dp)

/**
 * This means 12dp horizontal and 16dp vertical.
 */
val refineScreenActionPadding = PaddingValues(12.dp, 16.dp)

/**
 * copy keeps headline5's other settings and overrides only the color and the 20sp line height.
 */
@get:Composable
val refineScreenTitleTextStyle
    get() = headline5.copy(
        color = colorResource(id = R.color.brand_black),
        lineHeight = 20.sp,
    )

@get:Composable
val refineScreenSectionTitleTextStyle
    get() = headline5.copy(
        color = colorResource(id = R.color.brand_black),
        fontSize = 20.sp,
        lineHeight = 28.sp
    )

/**
 * Setting letterSpacing to 0.em clears any letter spacing inherited from body3.
 */
@get:Composable
val refineScreenSectionOptionalButtonTextStyle
    get() = body3.copy(
        color = colorResource(id = R.color.brand_black),
        letterSpacing = 0.em,
        lineHeight = 24.sp
    )
