/*
 * Declares the two Compose font families for the theme, each mapping weight and style pairs to
 * bundled font resources.
 */
package com.ralnoria.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.ralnoria.R

/**
 * The bold file is registered under ExtraBold, so a style must request ExtraBold to match it
 * exactly.
 */
val tiemposFontFamily = FontFamily(
    Font(R.font.tiempos_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.tiempos_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.tiempos_bold, FontWeight.ExtraBold, FontStyle.Normal)
)

/**
 * The six entries cover the Normal, Medium and ExtraBold weights, each in upright and italic
 * styles.
 */
val regularFontFamily = FontFamily(
    Font(R.font.primary_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.primary_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.primary_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.primary_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.primary_bold, FontWeight.ExtraBold, FontStyle.Normal),
    Font(R.font.primary_bold_italic, FontWeight.ExtraBold, FontStyle.Italic)
)
