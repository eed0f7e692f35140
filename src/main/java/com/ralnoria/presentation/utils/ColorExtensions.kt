package com.ralnoria.presentation.utils

import android.graphics.Color as AndroidColor
import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens

/**
 * Button text colour of the view-based alert dialogs: the design system's primary text colour.
 */
@get:ColorInt
val alertDialogOasysTextColor: Int
    get() = OasysTokens.oasys_color_brand_foreground_primary

/**
 * Reads "#RRGGBB" or "#AARRGGBB"; anything else gives null.
 */
fun String.toColour(): Color? = runCatching { Color(AndroidColor.parseColor(this)) }.getOrNull()
